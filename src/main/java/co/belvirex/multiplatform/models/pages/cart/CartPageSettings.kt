package co.belvirex.multiplatform.models.pages.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The custom blocks of the cart page: above the items, around the list and below it.
 */
@Serializable
data class CartPageSettings(
    @SerialName("header")
    val headerCartCustomBlocks: CartCustomHeaderSettings = CartCustomHeaderSettings(),
    @SerialName("productsList")
    val productsListCartCustomBlocks: CartCustomProductsListSettings = CartCustomProductsListSettings(),
    @SerialName("footer")
    val footerCartCustomBlocks: CartCustomFooterSettings = CartCustomFooterSettings(),
)
