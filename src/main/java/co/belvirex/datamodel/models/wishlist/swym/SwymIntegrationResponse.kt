/*
 * Gson model of the Swym integration reply, carrying the regId and sessionId strings, both
 * declared non-null.
 */
package co.belvirex.datamodel.models.wishlist.swym

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SwymIntegrationResponse(
    @field:SerializedName("regId")
    @field:Expose
    val regId: String,
    @field:SerializedName("sessionId")
    @field:Expose
    val sessionId: String
)
