/*
 * SearchSpring's sort options, read by Gson from "options"; the list is empty when built without
 * arguments.
 */
package co.belvirex.app.search.models.responses.searchSpring

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchSpringSortingOptions(
    @SerializedName("options")
    @Expose
    val options: List<SearchSpringSortItem> = listOf()
)
