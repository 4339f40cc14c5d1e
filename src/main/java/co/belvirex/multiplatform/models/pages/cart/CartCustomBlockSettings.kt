/*
 * Serializable settings of one cart custom block; blockConfig stays a raw JsonObject, so its
 * contents decode in any shape.
 */
package co.belvirex.multiplatform.models.pages.cart

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class CartCustomBlockSettings(
    val id: String? = null,
    val customBlockId: String? = null,
    val source: String? = null,
    val multiplier: Float? = null,
    val version: String? = null,
    val availableIntegrations: List<String>? = null,
    val blockConfig: JsonObject? = null,
)
