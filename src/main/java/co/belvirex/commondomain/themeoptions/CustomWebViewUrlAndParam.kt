/*
 * Pairs a web view URL with its parameter list; params is a var, so it can be replaced after
 * parsing.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomWebViewUrlAndParam(
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("params") var params: List<CustomWebViewParam>? = null
)
