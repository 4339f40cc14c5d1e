package co.belvirex.commonui.listeners

/**
 * Callback receiving the favourite button's new state as a boolean.
 */
interface FavoriteButtonListener {
    fun onEvent(buttonState: Boolean)
}
