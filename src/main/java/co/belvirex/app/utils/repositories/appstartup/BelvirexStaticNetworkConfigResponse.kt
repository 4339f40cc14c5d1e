/*
 * Gson model for the CDN value under the JSON key shopify-cdn, which may be null.
 */
package co.belvirex.app.utils.repositories.appstartup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BelvirexStaticNetworkConfigResponse(
    @Expose
    @SerializedName("shopify-cdn")
    val shopifyCDN: String?,
)
