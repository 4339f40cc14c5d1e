/*
 * Gson model of a payment method: a name, plus the JSON "image" key read into imageUrl.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentMethod(
  @SerializedName("name")
  @Expose
  val name: String? = null,
  @SerializedName(value = "image")
  @Expose
  val imageUrl: String? = null,
)
