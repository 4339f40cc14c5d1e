package co.belvirex.multiplatform.models.components

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A custom block of a page: the web mini-app at its source, with the SDK version it needs, its config and the
 * integrations it may use.
 */
@Serializable
@SerialName("custom-block")
data class CustomBlockComponent(
    val id: String? = null,
    val customBlockId: String? = null,
    val source: String? = null,
    val multiplier: Float? = null,
    val version: String? = null,
    val availableIntegrations: List<String>? = null,
    val blockConfig: JsonObject? = null,
) : Component
