/*
 * Describes one cart line for analytics, with a companion helper that turns a list of lines into a
 * compact JSON array of id and quantity pairs.
 */
package co.belvirex.app.analytics.models

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.math.BigDecimal

data class CartItemAnalyticsModel(
    val id: String?,
    val variantId: String?,
    val variantName: String,
    val handle: String?,
    val price: BigDecimal?,
    val count: Int,
    val sku: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
    val productName: String? = null,
    val attributes: Map<String, String>? = null,
    val mutableAttributes: Map<String, String>? = null
) {

    companion object {
        fun toIdAndCountJson(cartItems: List<CartItemAnalyticsModel>, gson: Gson): String {
            val jsonItems = cartItems.mapNotNull { item ->
                val id = item.id ?: return@mapNotNull null
                JsonObject().apply {
                    addProperty("id", id)
                    // Quantity comes from count, so the JSON key differs from the field name.
                    addProperty("quantity", item.count)
                }
            }
            // An empty or all-skipped list serializes to "[]".
            return gson.toJson(jsonItems)
        }
    }
}
