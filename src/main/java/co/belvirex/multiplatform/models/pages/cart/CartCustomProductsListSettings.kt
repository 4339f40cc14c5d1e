/*
 * Custom blocks of the cart's product list, read from the JSON keys "leading" and "trailing";
 * either key may be absent.
 */
package co.belvirex.multiplatform.models.pages.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartCustomProductsListSettings(
    @SerialName("leading")
    val leadingCartCustomBlocks: List<CartCustomBlockSettings>? = null,
    @SerialName("trailing")
    val trailingCartCustomBlocks: List<CartCustomBlockSettings>? = null,
)
