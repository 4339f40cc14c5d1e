/*
 * One SearchSpring suggestion; Gson leaves text null when the JSON has no "text".
 */
package co.belvirex.app.search.models.responses.searchSpring

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchSpringSuggestionItem(
    @SerializedName("text")
    @Expose
    val text: String?
)
