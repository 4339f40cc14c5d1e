/*
 * Forwards a nullable show flag, null included, to the bound SearchFragment's barcode scanner
 * observer.
 */
package co.belvirex.app.search.modules.search

internal class SearchFragmentRegisterObserversClosure1x4(private val fragment: SearchFragment) : (Boolean?) -> Unit {
    override fun invoke(show: Boolean?) {
        fragment.showBarcodeScannerObserver(show)
    }
}
