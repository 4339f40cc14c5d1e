/*
 * Gson maps a JSON compare-at entry into a price, an integer percentage off and an expiration
 * date, kept as an unparsed string.
 */
package co.belvirex.app.utils.pokos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class MSRPCompareAt(
    @Expose @SerializedName("price") val price: BigDecimal,
    @Expose @SerializedName("sellingPercentageOff") val sellingPercentageOff: Int,
    @Expose @SerializedName("expirationDate") val expirationDate: String
)
