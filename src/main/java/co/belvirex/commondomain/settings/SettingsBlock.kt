/*
 * Holds one dashboard settings block as Gson reads it from JSON, with every field optional. The
 * helper methods dig string values and string lists out of the loose `metadata` JSON, either at
 * its top level or inside its nested "vendor" object.
 */
package co.belvirex.commondomain.settings

import co.belvirex.commondomain.navigation.GsonDestination
import co.belvirex.commondomain.settings.enums.ActionEnum
import co.belvirex.commondomain.settings.enums.DashboardBlockType
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every parameter has a default, so missing JSON keys fall back to these values, such as
 * `imageFill` true and an empty `productIds`.
 */
data class SettingsBlock(
    @Expose @SerializedName("type") val type: DashboardBlockType? = null,
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("collections") val collections: List<Long>? = null,
    @Expose @SerializedName("overlays") val overlays: Boolean? = null,
    @Expose @SerializedName("multiplier") val multiplier: Float? = null,
    @Expose @SerializedName("max-collections") val maxCollections: Int? = null,
    @Expose @SerializedName("imageFill") val imageFill: Boolean = true,
    @Expose @SerializedName("itemCount") val itemCount: Int? = null,
    @Expose @SerializedName("image_src") val imageSrc: String? = null,
    @Expose @SerializedName("action") val action: ActionEnum? = null,
    @Expose @SerializedName("destination") val destination: String? = null,
    @Expose @SerializedName("columns") val columns: Int? = null,
    @Expose @SerializedName("tall") val tall: Boolean? = null,
    @Expose @SerializedName("video_src") val videoSource: String? = null,
    @Expose @SerializedName("countdownDate") val countdownDate: Date? = null,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("hex") val hex: String? = null,
    @Expose @SerializedName("hideTitles") val hideTitles: Boolean = false,
    @Expose @SerializedName("productIds") val productIds: List<String> = emptyList(),
    @Expose @SerializedName("source") val source: String? = null,
    @Expose @SerializedName("version") val version: String? = null,
    @Expose @SerializedName("customBlockId") val blockId: String? = null,
    @Expose @SerializedName("metadata") val metadata: JsonObject? = null,
    @Expose @SerializedName("route") val route: GsonDestination? = null,
    @Expose @SerializedName("availableIntegrations") val availableIntegrations: List<String>? = null,
    @Expose @SerializedName("blockConfig") val blockConfig: JsonObject? = null
) {

    // Gives null when `metadata` or the key is absent, but a JSON null or object value throws
    // rather than giving null.
    fun getFromMetadata(key: String): String? =
        (metadata?.get(key))?.asString

    // If "vendor" is missing or is not an object, the safe cast yields null, so the result is null
    // too.
    fun getFromVendor(key: String): String? =
        (metadata?.get("vendor") as? JsonObject)?.get(key)?.asString

    // Falls back to an empty list only when a link in the chain is absent; a non-array value makes
    // `asJsonArray` throw.
    fun getFromVendorAsListOfStrings(key: String): List<String> =
        (metadata?.get("vendor") as? JsonObject)?.get(key)?.asJsonArray?.map { it.asString } ?: emptyList()

    // Same lookup as the vendor variant, but on the top-level metadata keys.
    fun getFromMetadataAsListOfStrings(key: String): List<String> =
        (metadata?.get(key))?.asJsonArray?.map { it.asString } ?: emptyList()

    // Declared in the body, so it is left out of `equals`, `hashCode`, `toString` and `copy`, and
    // it has no `@Expose`.
    var webviewUrl: String? = null
}
