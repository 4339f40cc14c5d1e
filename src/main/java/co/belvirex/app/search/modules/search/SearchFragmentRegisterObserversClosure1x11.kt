/*
 * Function object bound to a SearchFragment that forwards a nullable list of collections, with
 * null passed through unchanged, to its collection recommendations observer.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.commondomain.commerce.BelvirexCollection

internal class SearchFragmentRegisterObserversClosure1x11(private val fragment: SearchFragment) : (List<BelvirexCollection>?) -> Unit {
    override fun invoke(collections: List<BelvirexCollection>?) {
        fragment.collectionRecommendationsViewObserver(collections)
    }
}
