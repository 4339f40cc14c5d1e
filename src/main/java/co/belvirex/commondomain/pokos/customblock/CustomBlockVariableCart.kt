/*
 * Models a cart snapshot. Every field defaults to null, so a partial cart can be built or
 * deserialized.
 */
package co.belvirex.commondomain.pokos.customblock

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CustomBlockVariableCart(
    val subtotal: BigDecimal? = null,
    val currency: String? = null,
    val items: List<CustomBlockVariableCartItem>? = null,
    val discounts: List<String>? = null,
    val note: String? = null,
    val attributes: List<Attribute>? = null
) {
    companion object {
        const val CART_KEY = "cart"
    }

    /**
     * Gson serializes each attribute with the exact JSON keys key and value.
     */
    data class Attribute(
        @SerializedName("key")
        val key: String,
        @SerializedName("value")
        val value: String,
    )
}
