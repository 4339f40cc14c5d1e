/*
 * Contract for the search feature. A Provider turns Dependencies, which supply the base
 * application and the integration and repository components, into an implementation exposing the
 * search fragment, photo search, barcode scanning, search data, and sort and filter repositories.
 * Sort and filter repositories are chosen on each call by the isCollection flag. The Provider also
 * exposes an entry point whose interface declares no members.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.di.app.IntegrationComponent
import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.app.search.utils.datasources.recommendedsearches.SearchRecommendationsDataSourceInterface
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface

interface SearchFeatureInterface {

    val searchFragment: BaseFragment

    val photoSearchRepository: PhotoSearchRepositoryInterface

    val barcodeScannerDataSource: BarcodeScannerDataSourceInterface

    val collectionSortDataSourceFactory: CollectionSortDataSourceInterface.Factory

    val searchDataSource: SearchDataSourceInterface

    /**
     * Nullable: implementations may offer no search recommendations, so callers must handle null.
     */
    val searchRecommendationsDataSource: SearchRecommendationsDataSourceInterface?

    fun getSortRepository(isCollection: Boolean): SortRepositoryInterface

    fun getFilterRepository(isCollection: Boolean): FilterRepositoryInterface

    interface Provider {
        fun get(dependencies: SearchFeatureInterface.Dependencies): SearchFeatureInterface

        val entryPoint: EntryPointInterface

        interface EntryPointInterface
    }

    /**
     * Everything a search implementation needs from the host app.
     */
    interface Dependencies {
        val belvirexBaseApplication: BelvirexBaseApplication
        fun integrationComponent(): IntegrationComponent
        fun repositoryComponent(): RepositoryComponent
    }
}
