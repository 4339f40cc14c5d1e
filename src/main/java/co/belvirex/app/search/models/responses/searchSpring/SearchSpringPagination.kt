/*
 * Gson model of page position in a search response; both numbers are nullable and need handling
 * when absent.
 */
package co.belvirex.app.search.models.responses.searchSpring

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchSpringPagination(
    @SerializedName("totalPages")
    @Expose
    val totalPages: Int?,
    @SerializedName("currentPage")
    @Expose
    val currentPage: Int?
)
