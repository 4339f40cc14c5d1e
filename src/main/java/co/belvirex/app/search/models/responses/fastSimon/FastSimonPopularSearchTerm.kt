package co.belvirex.app.search.models.responses.fastSimon

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Represents a FastSimonPopularSearchTerm json object.
 */
data class FastSimonPopularSearchTerm(
  @SerializedName("label") @Expose val searchTerm: String
)
