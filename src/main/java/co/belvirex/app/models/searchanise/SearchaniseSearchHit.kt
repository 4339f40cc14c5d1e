/*
 * Gson model for one search hit, carrying only the matched product's identifier.
 */
package co.belvirex.app.models.searchanise

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchaniseSearchHit(
    @Expose
    @SerializedName("product_id")
    var productId: String?
)
