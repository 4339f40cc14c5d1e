package co.belvirex.app.search.models.responses.fastSimon

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Represents a FastSimonFilterCategoryResponse json object.
 */
data class FastSimonFilterCategoryResponse(
  @SerializedName("facets") @Expose val facets: List<List<Any>>?,
  @SerializedName("facets_completed") @Expose val facetsCompleted: Boolean?
)
