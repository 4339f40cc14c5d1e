/*
 * Search tab mapped by Gson from snake_case keys: its search index, its name, and facet filters
 * that are empty by default in the constructor.
 */
package co.belvirex.commondomain.models.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MultipageSearchTab(
    @SerializedName("search_index")
    @Expose
    val searchIndex: String,
    @SerializedName("name")
    @Expose
    val name: String,
    @SerializedName("facet_filters")
    @Expose
    val facetFilters: List<String> = emptyList(),
)
