/*
 * Related products theme option: an optional search query, itself an optional namespace and key,
 * all mapped by Gson.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RelatedProductsConfig(
    @Expose @SerializedName("searchQuery") val searchQuery: SearchQuery? = null
) {
    data class SearchQuery(
        @Expose @SerializedName("namespace") val namespace: String? = null,
        @Expose @SerializedName("key") val key: String? = null
    )
}
