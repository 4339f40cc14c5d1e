package co.belvirex.commondomain.settings

import co.belvirex.commondomain.settings.enums.FacetFilterValue
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A search facet to filter a collection by: the facet's key and which collection value it holds. */
data class FacetFilter(
    @Expose @SerializedName("key") val key: String? = null,
    @Expose @SerializedName("value") val value: FacetFilterValue? = null
)
