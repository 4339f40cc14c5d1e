package co.belvirex.commonui.listeners

/**
 * Reports a tapped inline selector pill by its text and index.
 */
interface InlineSelectorPillListener {
    fun onInlineSelectorPillClicked(pillText: String, index: Int)
}
