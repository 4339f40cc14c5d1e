/*
 * Cart footer blocks, read from the JSON key "leading" into leadingCartCustomBlocks.
 */
package co.belvirex.multiplatform.models.pages.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartCustomFooterSettings(
    @SerialName("leading")
    val leadingCartCustomBlocks: List<CartCustomBlockSettings>? = null,
)
