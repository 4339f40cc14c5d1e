/*
 * Gson-mapped reply holding one optional url field, which is null when the JSON lacks it.
 */
package co.belvirex.commondomain.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BelvirexMultipassResponse(
    @SerializedName("url")
    @Expose
    val url: String?,
)
