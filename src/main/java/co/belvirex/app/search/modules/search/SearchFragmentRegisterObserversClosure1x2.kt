/*
 * Forwards each in-progress flag to the bound SearchFragment's progress observer.
 */
package co.belvirex.app.search.modules.search

internal class SearchFragmentRegisterObserversClosure1x2(private val fragment: SearchFragment) : (Boolean) -> Unit {
    override fun invoke(inProgress: Boolean) {
        fragment.progressObserver(inProgress)
    }
}
