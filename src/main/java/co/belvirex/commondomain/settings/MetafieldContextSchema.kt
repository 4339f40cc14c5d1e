/*
 * Gson-mapped schema for one metafield context: the context enum, a type string and the fields it
 * holds, which default to an empty list when built in Kotlin.
 */
package co.belvirex.commondomain.settings

import co.belvirex.commondomain.settings.enums.MetafieldContext
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MetafieldContextSchema(
    @Expose @SerializedName("context")
    val context: MetafieldContext?,
    @Expose @SerializedName("type")
    val type: String?,
    @Expose @SerializedName("fields")
    val fields: List<MetafieldJsonField>? = emptyList(),
)
