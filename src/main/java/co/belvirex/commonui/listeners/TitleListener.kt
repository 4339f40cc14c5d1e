/*
 * Callback passing a title string for the host to show.
 */
package co.belvirex.commonui.listeners

interface TitleListener {
    fun onSetTitle(title: String)
}
