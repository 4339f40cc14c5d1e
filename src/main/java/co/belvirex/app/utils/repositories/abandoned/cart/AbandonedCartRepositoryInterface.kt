package co.belvirex.app.utils.repositories.abandoned.cart

interface AbandonedCartRepositoryInterface {
    /** True when items were left in the cart. */
    val isEnabled: Boolean

    /** Image URLs of the products left in the cart. */
    val cartProductImages: MutableList<String>
}
