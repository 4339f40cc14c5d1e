/*
 * Wraps the Reward entries listed under the JSON key products as redemption options.
 */
package co.belvirex.app.loyalty.models.responses

import co.belvirex.app.models.loyalty.Reward

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RedeemOptionsResult(

    @SerializedName("products")
    @Expose
    val products: List<Reward> = emptyList()
)
