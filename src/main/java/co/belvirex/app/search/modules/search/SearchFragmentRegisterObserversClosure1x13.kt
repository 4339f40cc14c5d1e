/*
 * Forwards each non-null show flag to the bound SearchFragment's showClearSearchObserver method.
 */
package co.belvirex.app.search.modules.search

internal class SearchFragmentRegisterObserversClosure1x13(private val fragment: SearchFragment) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        fragment.showClearSearchObserver(show)
    }
}
