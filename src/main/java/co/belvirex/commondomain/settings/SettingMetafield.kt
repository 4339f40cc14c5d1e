/*
 * Gson model naming a metafield by owner type, namespace and key, with the contexts it applies to
 * and their schemas.
 */
package co.belvirex.commondomain.settings

import co.belvirex.commondomain.settings.enums.MetafieldContext
import co.belvirex.commondomain.settings.enums.MetafieldOwner

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only contextsSchemas has a default, an empty list, so Kotlin callers must pass the other four
 * values.
 */
data class SettingMetafield(
  @Expose
  @SerializedName(value = "type")
  val type: MetafieldOwner?,

  @Expose
  @SerializedName(value = "key")
  val key: String?,

  @Expose
  @SerializedName(value = "namespace")
  val namespace: String?,

  @Expose
  @SerializedName(value = "contexts")
  val contexts: List<MetafieldContext>?,

  @Expose
  @SerializedName(value = "contextsSchemas")
  val contextsSchemas: List<MetafieldContextSchema>? = listOf(),
)
