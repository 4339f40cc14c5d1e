package co.belvirex.app.search.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Represents a PopProduct json object.
 */
data class FastSimonPopProduct(
  @SerializedName("id") @Expose val productId: String
)
