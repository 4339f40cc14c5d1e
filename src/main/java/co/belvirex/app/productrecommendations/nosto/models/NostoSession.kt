/*
 * Gson model for the newSession value inside a session response.
 */
package co.belvirex.app.productrecommendations.nosto.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NostoSession(
    @SerializedName("newSession")
    @Expose
    val newSession: String
)
