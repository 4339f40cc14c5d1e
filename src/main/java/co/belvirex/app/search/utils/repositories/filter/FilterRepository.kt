/*
 * Builds a filter repository through Dagger's assisted injection. The caller supplies only the
 * collection flag, which is kept as a property, and Dagger injects the data-source factory.
 */
package co.belvirex.app.search.utils.repositories.filter

import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/** The filters of a product list (collection or search) from the configured filter provider. */
class FilterRepository @AssistedInject constructor(
    @Assisted val isCollection: Boolean,
    dataSourceFactory: FilterDataSourceInterface.Factory,
) : FilterRepositoryInterface {
    /**
     * The data source is created once, at construction, so each repository keeps its own instance
     * for its whole life.
     */
    override val dataSource: FilterDataSourceInterface = dataSourceFactory.create()

    companion object {
        @AssistedFactory
        interface Factory {
            fun create(isCollection: Boolean): FilterRepository
        }
    }
}
