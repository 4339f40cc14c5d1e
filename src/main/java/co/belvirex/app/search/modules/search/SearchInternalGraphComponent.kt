/*
 * Declares the search feature's dependency graph. Bindings come from the InternalSearchFeature
 * module plus whatever IntegrationComponent and RepositoryComponent expose, and the application
 * object is bound through the builder. Dagger's builder throws IllegalStateException at build() if
 * either parent component or the application was not set.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.di.app.IntegrationComponent
import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [IntegrationComponent::class, RepositoryComponent::class], modules = [InternalSearchFeature::class])
interface SearchInternalGraphComponent {
    /**
     * Fills the entry point's searchFeatureImplFactory field, the same field the members injector
     * writes.
     */
    fun inject(entryPoint: SearchFeatureImpl.EntryPoint)

    /**
     * These getters hand graph objects to outside callers. They cover most of SearchFeatureImpl's
     * inputs, but no getter exists for the search recommendations data source.
     */
    fun getBarcodeScannerDataSource(): BarcodeScannerDataSourceInterface
    fun getCollectionSortDataSource(): CollectionSortDataSourceInterface.Factory
    fun getFilterRepository(): FilterRepositoryInterface.Factory
    fun getPhotoSearchRepository(): PhotoSearchRepositoryInterface
    fun getSearchFragment(): BaseFragment
    fun getSortRepository(): SortRepositoryInterface.Factory
    fun getSearchDataSource(): SearchDataSourceInterface

    @Component.Builder
    interface Builder {
        /**
         * Binding the application instance lets the module's providers ask for
         * BelvirexBaseApplication directly.
         */
        @BindsInstance
        fun belvirexBaseApplication(application: BelvirexBaseApplication): Builder
        fun integrationComponent(component: IntegrationComponent): Builder
        fun repositoryComponent(component: RepositoryComponent): Builder
        fun build(): SearchInternalGraphComponent
    }
}
