package co.belvirex.commonui.listeners

/**
 * Callback fired when a scrolled list reaches its bottom.
 */
interface ScrollBottomListener {
    fun onBottomReached()
}
