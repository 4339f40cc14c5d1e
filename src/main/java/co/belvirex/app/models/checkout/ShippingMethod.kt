package co.belvirex.app.models.checkout

/** A shipping rate of the checkout: its title and price. */
data class ShippingRate(val title: String?, val price: Money?)

/** A shipping rate as the checkout review lists it, with its estimated delivery as subtitle. */
data class ShippingMethod(
    val title: String,
    val subtitle: String?,
    val shippingRate: ShippingRate,
    val isSelected: Boolean
)
