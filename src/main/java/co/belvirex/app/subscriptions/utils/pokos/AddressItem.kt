/*
 * Pairs an address with a flag that marks whether it is the selected one.
 */
package co.belvirex.app.subscriptions.utils.pokos

import co.belvirex.commondomain.commerce.BelvirexAddress

data class AddressItem(
    val address: BelvirexAddress,
    val isSelected: Boolean
)
