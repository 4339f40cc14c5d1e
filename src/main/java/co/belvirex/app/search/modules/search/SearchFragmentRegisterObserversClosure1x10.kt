/*
 * Function object bound to a SearchFragment that forwards each list of recommendation strings to
 * its recommendations observer.
 */
package co.belvirex.app.search.modules.search

internal class SearchFragmentRegisterObserversClosure1x10(private val fragment: SearchFragment) : (List<String>) -> Unit {
    override fun invoke(recommendations: List<String>) {
        fragment.searchRecommendationsViewObserver(recommendations)
    }
}
