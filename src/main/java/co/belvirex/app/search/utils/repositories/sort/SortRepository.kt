/*
 * Builds a sort repository through Dagger's assisted injection. It holds one sort data source made
 * from the injected factory, and callers supply only the collection flag.
 */
package co.belvirex.app.search.utils.repositories.sort

import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/** The sort options and sorted products of a product list from the configured sort provider. */
class SortRepository @AssistedInject constructor(
    @Assisted val isCollection: Boolean,
    dataSourceFactory: CollectionSortDataSourceInterface.Factory,
) : SortRepositoryInterface {
    /**
     * setup() runs once, right after creation, so the source is already prepared when any caller
     * first reaches it through dataSource.
     */
    override val dataSource: CollectionSortDataSourceInterface = dataSourceFactory.create().also { it.setup() }

    companion object {
        @AssistedFactory
        interface Factory {
            fun create(isCollection: Boolean): SortRepository
        }
    }
}
