/*
 * Describes a selling plan price adjustment as a decimal amount, an optional currency code and a
 * type string, each mapped by Gson to its matching JSON key.
 */
package co.belvirex.commondomain.pokos.customblock

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CustomBlockVariableSellingPlanPriceAdjustmentValue (

    @SerializedName("amount")
    @Expose
    val amount: BigDecimal,
    
    @SerializedName("currencyCode")
    @Expose
    val currencyCode: String?,
    
    @SerializedName("type")
    @Expose
    val type: String
)
