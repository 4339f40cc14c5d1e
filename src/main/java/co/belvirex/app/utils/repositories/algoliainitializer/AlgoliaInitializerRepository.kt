package co.belvirex.app.utils.repositories.algoliainitializer

import co.belvirex.app.utils.dataSources.sort.algolia.algoliainitializer.AlgoliaInitializerDataSource
import co.belvirex.app.utils.dataSources.sort.algolia.algoliainitializer.AlgoliaInitializerDataSourceInterface

/** Whether Algolia sorts and filters the collection product lists (sort indexes set up and collection PLPs on). */
object AlgoliaInitializerRepository {
    private val dataSource: AlgoliaInitializerDataSourceInterface = AlgoliaInitializerDataSource

    val isEnabledForSortAndFilter: Boolean
        get() = dataSource.isAlgoliaSortEnabled() && dataSource.isCollectionPLPEnabled()

    @JvmName("enabledForSortAndFilter")
    fun isEnabledForSortAndFilter(): Boolean = isEnabledForSortAndFilter
}
