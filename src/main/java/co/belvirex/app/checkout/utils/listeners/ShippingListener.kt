package co.belvirex.app.checkout.utils.listeners

/** The review's shipping row: the shopper asks for the shipping methods. */
interface ShippingListener {
    fun onShippingMethodsClicked()
}
