package co.belvirex.app.search.models.responses.fastSimon

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Represents a FastSimonFilteredProductsResponse json object.
 */
data class FastSimonFilteredProductsResponse(
  @SerializedName("items") @Expose val items: List<FastSimonProduct>,
  @SerializedName("related_categories") @Expose val relatedCategories: List<FastSimonRelatedCategory>?
)
