/*
 * Gson-mapped search settings: a nullable enabled flag and the list of search tabs, which defaults
 * to empty.
 */
package co.belvirex.commondomain.models.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MultipageSearchData(
    @SerializedName("enabled")
    @Expose
    val enabled: Boolean?,
    @SerializedName("search_tabs")
    @Expose
    val searchTabs: List<MultipageSearchTab> = emptyList(),
)
