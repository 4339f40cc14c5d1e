/*
 * Metafield JSON value types, read by Gson from lowercase names.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.SerializedName

enum class MetafieldJsonFieldType {
    @SerializedName("string") STRING,
    @SerializedName("boolean") BOOLEAN,
    @SerializedName("integer") INTEGER
}
