/*
 * Gson model of a product search response that gathers hits, pagination, sorting, facet groups and
 * merchandising into one object.
 */
package co.belvirex.app.search.models.responses.searchSpring

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "facets" maps to the property categories, so code reads categories while the wire
 * name stays "facets".
 */
data class SearchSpringProductsResponse(
    @SerializedName("results")
    @Expose
    val results: List<SearchSpringProductItem> = listOf(),
    @SerializedName("pagination")
    @Expose
    val pagination: SearchSpringPagination?,
    @SerializedName("sorting")
    @Expose
    val sorting: SearchSpringSortingOptions?,
    @SerializedName("facets")
    @Expose
    val categories: List<SearchSpringCategory>? = listOf(),
    @SerializedName("merchandising")
    @Expose
    val merchandising: SearchSpringMerchandising? = null
)
