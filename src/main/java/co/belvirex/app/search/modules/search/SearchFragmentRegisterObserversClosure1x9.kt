/*
 * Forwards each received Int to the bound SearchFragment's recommendations type observer.
 */
package co.belvirex.app.search.modules.search

internal class SearchFragmentRegisterObserversClosure1x9(private val fragment: SearchFragment) : (Int) -> Unit {
    override fun invoke(type: Int) {
        fragment.searchRecommendationsTypeObserver(type)
    }
}
