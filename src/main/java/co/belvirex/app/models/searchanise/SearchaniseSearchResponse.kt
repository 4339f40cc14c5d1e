/*
 * Gson model for a search response body: the list of hits under the items key.
 */
package co.belvirex.app.models.searchanise

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchaniseSearchResponse(
    @Expose
    @SerializedName("items")
    val items: MutableList<SearchaniseSearchHit>
)
