/*
 * Holds one raw block read from settings JSON, with loose features and metadata objects that are
 * read through typed helpers. Each helper returns null, the given default or an empty list when
 * the object or the key is missing.
 */
package co.belvirex.commondomain.settings

import co.belvirex.commondomain.navigation.GsonDestination
import co.belvirex.commondomain.settings.enums.RawPDPBlockType

import com.google.gson.JsonObject

data class RawPDPBlock(
  val type: RawPDPBlockType? = null,
  val id: String? = null,
  val features: JsonObject? = null,
  val metadata: JsonObject? = null,
  val tags: List<String>? = null,
  val replacement: RawPDPBlock? = null,
  val route: GsonDestination? = null,
) {

  /**
   * Gson's asString throws rather than returning null when the value is an object, an array or
   * JSON null.
   */
  fun getFromMetadata(key: String) = metadata?.get(key)?.asString
  fun getFromFeatures(key: String) = features?.get(key)?.asString
  fun getFromFeaturesAsBoolean(key: String, default: Boolean) =
    features?.get(key)?.asBoolean ?: default

  /**
   * The vendor entry must be a nested object, since any other value fails the safe cast and yields
   * null.
   */
  fun getFromVendor(key: String) = (metadata?.get("vendor") as? JsonObject)?.get(key)?.asString

  fun getFromVendorAsListOfStrings(key: String): List<String> {
    return (metadata?.get("vendor") as? JsonObject)?.get(key)?.asJsonArray?.map {
      it.asString
    } ?: emptyList()
  }

  fun getFromMetadataAsListOfStrings(key: String): List<String> {
    return metadata?.get(key)?.asJsonArray?.map {
      it.asString
    } ?: emptyList()
  }

  /**
   * Every array element must be an object, or asJsonObject throws.
   */
  fun getFromMetadataAsListOfObjects(key: String): List<JsonObject> {
    return metadata?.get(key)?.asJsonArray?.map {
      it.asJsonObject
    } ?: emptyList()
  }

  fun getFromMetadataAsBoolean(key: String, default: Boolean) = metadata?.get(key)?.asBoolean ?: default
  fun getFromMetadataAsFloat(key: String) = metadata?.get(key)?.asFloat
  fun getFromMetadataAsJsonObject(key: String) = metadata?.get(key)?.asJsonObject
}
