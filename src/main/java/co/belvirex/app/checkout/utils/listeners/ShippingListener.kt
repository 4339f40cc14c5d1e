package co.belvirex.app.checkout.utils.listeners

/** The review's shipping row: the shopper gives the shipping address, then picks a shipping method for it. */
interface ShippingListener {
    fun onShippingAddressClicked()
}
