/*
 * Exposes a filter data source. Factory builds a repository for either collection or
 * non-collection lists.
 */
package co.belvirex.app.utils.repositories.filter

import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface

interface FilterRepositoryInterface {
    val dataSource: FilterDataSourceInterface

    fun interface Factory {
        operator fun invoke(isCollection: Boolean): FilterRepositoryInterface
    }
}
