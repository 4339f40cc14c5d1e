package co.belvirex.app.search.modules.search

import co.belvirex.app.search.modules.search.viewobjects.SearchTab
import co.belvirex.app.search.modules.search.viewobjects.SearchTabs
import co.belvirex.commondomain.models.search.MultipageSearchData

/** The search screen's tabs (one search index each) when multi-page search is set up, else none. */
class GetMultiPageSearchUseCase(
    private val multipageSearchData: MultipageSearchData? = null,
) {
    operator fun invoke(): SearchTabs = SearchTabs(
        isEnabled = multipageSearchData?.enabled == true && multipageSearchData.searchTabs.isNotEmpty(),
        tabs = multipageSearchData?.searchTabs.orEmpty().map { SearchTab(it.name, it.searchIndex, it.facetFilters) }
    )
}
