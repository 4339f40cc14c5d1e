/*
 * Callback for a tap on a purchasable reward row, by adapter position.
 */
package co.belvirex.app.loyalty.utils.listeners

interface PurchasableRewardClickListener {
    fun onPurchasableRewardClicked(position: Int)
}
