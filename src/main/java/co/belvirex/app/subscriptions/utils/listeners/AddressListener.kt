/*
 * Callbacks that receive a tapped address, one for the row and one for its edit action.
 */
package co.belvirex.app.subscriptions.utils.listeners

import co.belvirex.commondomain.commerce.BelvirexAddress

interface AddressListener {
    fun onAddressClicked(address: BelvirexAddress)
    fun onEditAddressClicked(address: BelvirexAddress)
}
