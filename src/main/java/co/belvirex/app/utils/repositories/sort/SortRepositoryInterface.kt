/*
 * Exposes a sort data source. Factory builds a repository for either collection or non-collection
 * lists.
 */
package co.belvirex.app.utils.repositories.sort

import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface

interface SortRepositoryInterface {
    val dataSource: CollectionSortDataSourceInterface

    fun interface Factory {
        operator fun invoke(isCollection: Boolean): SortRepositoryInterface
    }
}
