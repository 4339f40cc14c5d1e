package co.belvirex.app.models.checkout

/** A shipping rate of the checkout: its title and price, and the handle that chooses it. */
data class ShippingRate(val title: String?, val price: Money?, val handle: String? = null)

/** A shipping rate as the checkout review lists it, with its estimated delivery as subtitle. */
data class ShippingMethod(
    val title: String,
    val subtitle: String?,
    val shippingRate: ShippingRate,
    val isSelected: Boolean
)
