package co.belvirex.app.search.models.responses.fastSimon

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Represents a FastSimonCategory json object.
 */
data class FastSimonCategory(
  @SerializedName("id") @Expose var id: String?
)
