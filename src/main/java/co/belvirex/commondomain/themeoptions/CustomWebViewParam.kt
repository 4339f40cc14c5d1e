/*
 * One key for a custom web view, with a type that callers can compare against CUSTOMER_ID_TYPE.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomWebViewParam(
    @Expose @SerializedName("key") val key: String? = null,
    @Expose @SerializedName("type") val type: String? = null
){
    companion object {
        const val CUSTOMER_ID_TYPE = "CUSTOMER_ID"
    }
}
