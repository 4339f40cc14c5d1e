package co.belvirex.app.search.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Represents a PopularSearchHit json object.
 */
data class PopularSearchHit(
  @SerializedName("query") @Expose var query: String?
)
