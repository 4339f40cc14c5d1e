package co.belvirex.app.search.models.responses.searchSpring

import com.google.gson.annotations.SerializedName

/** How a SearchSpring facet value selects: one value, or a range (low/high). */
enum class SearchSpringFacetType {
    @SerializedName("value") VALUE,
    @SerializedName("range") RANGE
}
