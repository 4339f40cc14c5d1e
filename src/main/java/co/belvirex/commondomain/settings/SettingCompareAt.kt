/*
 * Gson model holding the discountTagRegexes strings, left null when absent.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SettingCompareAt(
  @Expose
  @SerializedName(value = "discountTagRegexes")
  val discountTagRegexes: List<String>? = null,
)
