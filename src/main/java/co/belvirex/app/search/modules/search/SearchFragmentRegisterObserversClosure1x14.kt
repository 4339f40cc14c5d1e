/*
 * Function object that hands each SearchTabs value to the bound SearchFragment's multi-page search
 * observer.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.app.search.modules.search.viewobjects.SearchTabs

internal class SearchFragmentRegisterObserversClosure1x14(private val fragment: SearchFragment) : (SearchTabs) -> Unit {
    override fun invoke(tabs: SearchTabs) {
        fragment.multiPageSearchObserver(tabs)
    }
}
