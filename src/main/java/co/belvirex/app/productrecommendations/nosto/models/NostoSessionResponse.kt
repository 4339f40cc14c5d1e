/*
 * Gson model for a session response, whose data field holds a NostoSession.
 */
package co.belvirex.app.productrecommendations.nosto.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NostoSessionResponse(
    @SerializedName("data")
    @Expose
    val data: NostoSession
)
