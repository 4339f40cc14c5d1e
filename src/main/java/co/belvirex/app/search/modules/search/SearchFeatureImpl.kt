/*
 * Builds the search feature through Dagger assisted injection. The companion Provider creates an
 * internal component from the application, integration and repository components carried by the
 * parent Dependencies. It then injects the shared EntryPoint so that its factory field is filled,
 * and asks that factory for a SearchFeatureImpl bound to the same Dependencies. Sort and filter
 * repositories are obtained on each call from injected factories, selected by the isCollection
 * flag.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.app.di.dynamicfeatures.interfaces.SearchFeatureInterface
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.app.search.utils.datasources.recommendedsearches.SearchRecommendationsDataSourceInterface
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface
import co.belvirex.utilities.annotations.DoNotRename

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import javax.inject.Inject

@DoNotRename
class SearchFeatureImpl @AssistedInject constructor(
    @Assisted dependencies: SearchFeatureInterface.Dependencies,
    override val searchFragment: BaseFragment,
    private val sortRepositoryFactory: SortRepositoryInterface.Factory,
    private val filterRepositoryFactory: FilterRepositoryInterface.Factory,
    override val photoSearchRepository: PhotoSearchRepositoryInterface,
    override val barcodeScannerDataSource: BarcodeScannerDataSourceInterface,
    override val collectionSortDataSourceFactory: CollectionSortDataSourceInterface.Factory,
    override val searchDataSource: SearchDataSourceInterface,
    override val searchRecommendationsDataSource: SearchRecommendationsDataSourceInterface?,
) : SearchFeatureInterface {
    /**
     * Passes isCollection straight to the injected factory; this class keeps no repository of its
     * own.
     */
    override fun getSortRepository(isCollection: Boolean): SortRepositoryInterface = sortRepositoryFactory.invoke(isCollection)
    override fun getFilterRepository(isCollection: Boolean): FilterRepositoryInterface = filterRepositoryFactory.invoke(isCollection)

    @AssistedFactory
    interface SearchFeatureImplFactory {
        fun create(dependencies: SearchFeatureInterface.Dependencies): SearchFeatureImpl
    }

    /**
     * Holder for field injection. searchFeatureImplFactory stays unset until the internal
     * component injects it, and reading it earlier throws.
     */
    class EntryPoint : SearchFeatureInterface.Provider.EntryPointInterface {
        @Inject
        lateinit var searchFeatureImplFactory: SearchFeatureImplFactory
    }

    companion object Provider : SearchFeatureInterface.Provider {
        /**
         * Every call builds a fresh component, stores it in internalGraphComponent and reinjects
         * the one shared entry point, which replaces the factory set by any earlier call.
         */
        override fun get(dependencies: SearchFeatureInterface.Dependencies): SearchFeatureInterface {
            // When bootstrapping the objects inside the internal graph we also pass the dependency instances
            // required from the application parent graph.
            internalGraphComponent = DaggerSearchInternalGraphComponent.builder()
                .belvirexBaseApplication(dependencies.belvirexBaseApplication)
                .integrationComponent(dependencies.integrationComponent())
                .repositoryComponent(dependencies.repositoryComponent())
                .build()
            // This must run before the factory is read below, because injection is what sets the
            // lateinit field.
            internalGraphComponent?.inject(entryPoint)

            // Return an instance of the feature using assisted factory
            return entryPoint.searchFeatureImplFactory.create(dependencies)
        }

        /**
         * Created once with the companion object, so every get call reuses this instance.
         */
        private val _entryPoint: SearchFeatureImpl.EntryPoint = EntryPoint()
        override val entryPoint: EntryPoint
            get() = _entryPoint
    }
}
