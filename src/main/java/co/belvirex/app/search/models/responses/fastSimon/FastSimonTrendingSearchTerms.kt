/*
 * Gson reads plain query strings from "searches" and the "products" array, as FastSimonPopProduct
 * objects, into productIds.
 */
package co.belvirex.app.search.models.responses.fastSimon

import co.belvirex.app.search.models.FastSimonPopProduct
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FastSimonTrendingSearchTerms(
    @field:SerializedName("searches")
    @field:Expose
    val searches: List<String>,
    @field:SerializedName("products")
    @field:Expose
    val productIds: List<FastSimonPopProduct>
)
