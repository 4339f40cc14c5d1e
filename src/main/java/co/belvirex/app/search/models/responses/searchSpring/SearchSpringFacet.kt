/*
 * Gson model of one value inside a facet group, with the label shown to users and its match count.
 */
package co.belvirex.app.search.models.responses.searchSpring

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The count field is a non-null Int, so Gson leaves it at 0 when the key is absent, while low and
 * high arrive as strings.
 */
data class SearchSpringFacet(
    @SerializedName("value")
    @Expose
    val value: String?,
    @SerializedName("label")
    @Expose
    val label: String?,
    @SerializedName("count")
    @Expose
    val count: Int,
    @SerializedName("type")
    @Expose
    val type: SearchSpringFacetType?,
    @SerializedName("low")
    @Expose
    val low: String?,
    @SerializedName("high")
    @Expose
    val high: String?
)
