/*
 * Gson-mapped request body that joins an app id and an email with the nested customer access
 * token; every field is exposed and non-null.
 */
package co.belvirex.commondomain.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BelvirexMultipassRequest(
    @SerializedName("appId")
    @Expose
    val appId: String,
    @SerializedName("email")
    @Expose
    val email: String,
    @SerializedName("customerAccessToken")
    @Expose
    val customerAccessToken: BelvirexMultipassCustomerAccessToken,
)
