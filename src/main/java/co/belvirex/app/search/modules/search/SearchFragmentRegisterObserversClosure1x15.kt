/*
 * Function object that hands each SearchInfo value to the bound SearchFragment's products list
 * page observer.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.commondomain.models.SearchInfo

internal class SearchFragmentRegisterObserversClosure1x15(private val fragment: SearchFragment) : (SearchInfo) -> Unit {
    override fun invoke(searchInfo: SearchInfo) {
        fragment.showProductsListPageObserver(searchInfo)
    }
}
