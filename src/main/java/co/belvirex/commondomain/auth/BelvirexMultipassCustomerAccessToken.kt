/*
 * Gson-mapped holder for a customer access token and its expiry, kept as an unparsed string.
 */
package co.belvirex.commondomain.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BelvirexMultipassCustomerAccessToken(
    @SerializedName("accessToken")
    @Expose
    val accessToken: String,
    @SerializedName("expiresAt")
    @Expose
    val expiresAt: String,
)
