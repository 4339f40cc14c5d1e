package co.belvirex.app.search.modules.productsList

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory

/** The filter categories of a list from the search feature's filter provider (a collection's or a search's). */
class GetFilterCategoriesUseCase(private val baseApplication: BelvirexBaseApplication) {
    suspend operator fun invoke(filterQuery: FilterQuery): List<FilterCategory> =
        baseApplication.searchFeature.getFilterRepository(filterQuery is FilterQuery.Collection).dataSource.fetchFilterCategories(filterQuery)
}
