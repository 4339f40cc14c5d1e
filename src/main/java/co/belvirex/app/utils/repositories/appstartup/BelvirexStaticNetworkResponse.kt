/*
 * Gson model for the top-level JSON object whose network key holds the network config.
 */
package co.belvirex.app.utils.repositories.appstartup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BelvirexStaticNetworkResponse(
    @Expose
    @SerializedName("network")
    val network: BelvirexStaticNetworkConfigResponse,
)
