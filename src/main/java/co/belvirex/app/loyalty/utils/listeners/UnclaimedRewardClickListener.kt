/*
 * Callback for a tap on an unclaimed reward row, by adapter position.
 */
package co.belvirex.app.loyalty.utils.listeners

interface UnclaimedRewardClickListener {
    fun onUnclaimedRewardClicked(position: Int)
}
