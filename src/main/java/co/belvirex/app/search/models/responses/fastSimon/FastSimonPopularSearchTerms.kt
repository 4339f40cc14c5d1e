/*
 * Gson maps the JSON array under "items" onto searchTerms, one FastSimonPopularSearchTerm per
 * element.
 */
package co.belvirex.app.search.models.responses.fastSimon

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FastSimonPopularSearchTerms (
    @field:SerializedName("items")
    @field:Expose
    var searchTerms: List<FastSimonPopularSearchTerm>,
)
