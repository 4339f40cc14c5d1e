/*
 * Gson model of a suggestion response: one optional suggested entry plus a list of alternative
 * entries of the same type.
 */
package co.belvirex.app.search.models.responses.searchSpring

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchSpringPopularResponse(
    @SerializedName("suggested")
    @Expose
    val suggested: SearchSpringSuggestionItem?,
    @SerializedName("alternatives")
    @Expose
    val alternatives: List<SearchSpringSuggestionItem> = emptyList()
)
