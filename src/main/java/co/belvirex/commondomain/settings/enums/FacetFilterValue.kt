package co.belvirex.commondomain.settings.enums

import com.google.gson.annotations.SerializedName

/** Which collection attribute an Algolia merchandising facet filters on. */
enum class FacetFilterValue {
    @SerializedName("collection_handle")
    COLLECTION_HANDLE
}
