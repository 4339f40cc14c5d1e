/*
 * Callback receiving the search bar view that was clicked.
 */
package co.belvirex.commonui.listeners

import android.view.View

interface SearchBarListener {
    fun onSearchBarClicked(view: View)
}
