/*
 * Gson model of one facet group in a product search response: a field name, its label and the
 * selectable values under it.
 */
package co.belvirex.app.search.models.responses.searchSpring

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchSpringCategory(
    @SerializedName("field")
    @Expose
    val field: String?,
    @SerializedName("label")
    @Expose
    val label: String?,
    @SerializedName("values")
    @Expose
    val values: List<SearchSpringFacet>? = listOf()
)
