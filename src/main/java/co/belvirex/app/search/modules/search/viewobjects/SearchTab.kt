/*
 * Holds one search tab's name, index and facet filters, and converts it into the shared multipage
 * tab model.
 */
package co.belvirex.app.search.modules.search.viewobjects

import co.belvirex.commondomain.models.search.MultipageSearchTab

data class SearchTab(
    val name: String,
    val searchIndex: String,
    val facetFilters: List<String>,
) {
    val title: String
        get() = name.uppercase()

    fun toMultipageSearchTab(): MultipageSearchTab {
        return MultipageSearchTab(searchIndex, name, facetFilters)
    }
}
