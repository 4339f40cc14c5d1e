/*
 * Reads a JSON object whose WAS and MSRP keys each hold an optional compare-at entry.
 */
package co.belvirex.app.utils.pokos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MSRPMetafieldJson(
    @Expose @SerializedName("WAS") val was: MSRPCompareAt?,
    @Expose @SerializedName("MSRP") val msrp: MSRPCompareAt?
)
