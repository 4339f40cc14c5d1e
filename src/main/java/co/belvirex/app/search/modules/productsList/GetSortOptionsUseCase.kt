package co.belvirex.app.search.modules.productsList

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.datamodel.models.sort.BaseSortOption

/** The sort options of a list from the search feature's sort provider (a collection's or a search's). */
class GetSortOptionsUseCase(private val baseApplication: BelvirexBaseApplication) {
    suspend operator fun invoke(filterQuery: FilterQuery?): List<BaseSortOption> =
        baseApplication.searchFeature.getSortRepository(filterQuery !is FilterQuery.Search).dataSource.getSortOptions(filterQuery)
}
