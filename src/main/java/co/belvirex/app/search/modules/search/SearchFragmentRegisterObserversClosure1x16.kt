/*
 * Forwards each received Uri unchanged to the bound SearchFragment's redirect observer.
 */
package co.belvirex.app.search.modules.search

import android.net.Uri

internal class SearchFragmentRegisterObserversClosure1x16(private val fragment: SearchFragment) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        fragment.redirectObserver(uri)
    }
}
