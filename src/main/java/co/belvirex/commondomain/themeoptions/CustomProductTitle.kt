/*
 * Gson-mapped metafield key and namespace for a product's custom title; either may be missing.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomProductTitle(
    @Expose @SerializedName("metafieldKey") val metafieldKey: String? = null,
    @Expose @SerializedName("metafieldNamespace") val metafieldNamespace: String? = null
)
