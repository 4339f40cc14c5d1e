/*
 * Cart header blocks, read from the JSON key "trailing" into trailingCartCustomBlocks.
 */
package co.belvirex.multiplatform.models.pages.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartCustomHeaderSettings(
    @SerialName("trailing")
    val trailingCartCustomBlocks: List<CartCustomBlockSettings>? = null,
)
