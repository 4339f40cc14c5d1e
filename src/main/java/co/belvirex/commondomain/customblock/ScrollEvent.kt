/*
 * A scroll request toward the top or bottom carrying a position; the data subclasses compare equal
 * when their positions match.
 */
package co.belvirex.commondomain.customblock

sealed class ScrollEvent(open val position: Int) {
    data class ScrollToBottom(override val position: Int): ScrollEvent(position)
    data class ScrollToTop(override val position: Int): ScrollEvent(position)
}
