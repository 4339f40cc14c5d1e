package co.belvirex.app.utils.pokos

/* Where the abandoned cart/checkout dialog leads */
enum class AbandonedDestination {
    CART,
    CHECKOUT
}
