/*
 * Gson-mapped pricing settings; compareAt stays null when the JSON omits that key.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SettingPricing (
    @Expose
    @SerializedName("compareAt")
    val compareAt: SettingCompareAt? = null
)
