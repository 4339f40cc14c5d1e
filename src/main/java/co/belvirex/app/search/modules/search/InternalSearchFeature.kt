/*
 * This Dagger module picks which source serves search, filters, sorting and search
 * recommendations, and it wires the Shopify-backed sources used as the fallback. The sort and
 * filter factories choose a source each time the factory runs. Search chooses on every call
 * through SelectedSearchDataSource, so a change in settings takes effect without rebuilding the
 * graph, and it rebuilds its NostoSearch when the configured store id changes. Recommendations are
 * chosen once, when provided, and the result may be null. The Shopify providers at the bottom bind
 * the concrete classes that the choosing providers inject.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.search.utils.datasources.filter.fastSimon.FastSimonFilterDataSource
import co.belvirex.app.search.utils.datasources.search.SearchSpringDataSource
import co.belvirex.app.search.utils.datasources.search.algolia.CultureKingsAlgoliaSearchDataSource
import co.belvirex.app.search.utils.datasources.sort.FastSimonSortDataSource
import co.belvirex.app.search.utils.datasources.sort.SearchSpringSortDataSource
import co.belvirex.app.search.utils.datasources.filter.searchSpring.SearchSpringFilterDataSource
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.app.search.modules.search.nosto.NostoSearch
import co.belvirex.app.search.modules.search.nosto.NostoSearchFilterDataSource
import co.belvirex.app.search.modules.search.nosto.NostoSortDataSource
import co.belvirex.app.search.modules.search.nosto.di.NostoSearchModule
import co.belvirex.app.search.utils.datasources.barcodescanner.BarcodeScannerDataSource
import co.belvirex.app.search.utils.datasources.filter.shopify.ShopifySearchAndDiscoveryFilterDataSource
import co.belvirex.app.search.utils.datasources.recommendedsearches.NostoSearchRecommendations
import co.belvirex.app.search.utils.datasources.recommendedsearches.SearchRecommendationsDataSourceInterface
import co.belvirex.app.search.utils.datasources.recommendedsearches.ShopifySearchAndDiscoveryRecommendationsDataSource
import co.belvirex.app.search.utils.datasources.search.algolia.CultureKingsAlgoliaSearchRecommendationsDataSource
import co.belvirex.app.search.utils.datasources.search.shopify.ShopifySearchDataSource
import co.belvirex.app.search.utils.datasources.sort.ShopifyCollectionSortDataSource
import co.belvirex.app.search.utils.repositories.filter.FilterRepository
import co.belvirex.app.search.utils.repositories.photosearch.PhotoSearchRepository
import co.belvirex.app.search.utils.repositories.sort.SortRepository
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelper
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelperInterface
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlag
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.LogHelperInterface
import com.shopify.buy3.Storefront
import dagger.Module
import dagger.Provides
import javax.inject.Provider

/** The search feature's graph, once built (SearchFeatureImpl.Provider builds it). */
var internalGraphComponent: SearchInternalGraphComponent? = null

/** Picks the search, filter, sort and recommendation sources of the configured provider (Nosto Search, else Shopify). */
@Module(includes = [NostoSearchModule::class])
interface InternalSearchFeature {
    /**
     * The providers live in the companion, so Dagger calls them as InternalSearchFeature.Companion
     * methods on an interface module.
     */
    companion object {
        /**
         * No scope annotation is present, so each injection constructs a new SearchFragment.
         */
        @Provides
        fun getSearchFragment(): BaseFragment = SearchFragment()

        /**
         * Returns the PhotoSearchRepository object itself, so every injection shares that one
         * instance.
         */
        @Provides
        fun getPhotoSearchRepository(): PhotoSearchRepositoryInterface = PhotoSearchRepository

        @Provides
        fun getBarcodeScannerDataSource(): BarcodeScannerDataSourceInterface = BarcodeScannerDataSource

        /**
         * Adapts the concrete factory to the interface's factory type and passes the argument
         * straight on to create.
         */
        @Provides
        fun getSortRepositoryFactory(factory: SortRepository.Companion.Factory): SortRepositoryInterface.Factory =
            SortRepositoryInterface.Factory { factory.create(it) }

        @Provides
        fun getFilterRepository(factory: FilterRepository.Companion.Factory): FilterRepositoryInterface.Factory =
            FilterRepositoryInterface.Factory { factory.create(it) }

        /**
         * Order of choice: NostoSortDataSource when the injected integration is enabled, then
         * FastSimonSortDataSource, then SearchSpringSortDataSource, else
         * ShopifyCollectionSortDataSource. The integration object is captured when this factory is
         * provided, whereas search re-reads settings on every call.
         */
        @Provides
        fun getCollectionSortDataSource(
            nostoSearchIntegration: NostoSearchIntegration?,
            nostoSortDataSourceProvider: Provider<NostoSortDataSource>,
            shopifyCollectionSortDataSourceProvider: Provider<ShopifyCollectionSortDataSource>,
        ): CollectionSortDataSourceInterface.Factory = CollectionSortDataSourceInterface.Factory {
            when {
                nostoSearchIntegration?.enabled == true -> nostoSortDataSourceProvider.get()
                FastSimonSortDataSource.isEnabled() -> FastSimonSortDataSource()
                // This uses the same flag that picks SearchSpringFilterDataSource for filters, so
                // sort and filter land on the same source.
                SearchSpringFilterDataSource.isEnabled -> SearchSpringSortDataSource()
                else -> shopifyCollectionSortDataSourceProvider.get()
            }
        }

        /**
         * Both candidates are injected as instances, so every factory invocation that picks one of
         * them returns the same shared object.
         */
        @Provides
        fun providesFilterDataSource(
            nostoSearchFilterDataSource: NostoSearchFilterDataSource,
            shopifySearchAndDiscoveryFilterDataSource: ShopifySearchAndDiscoveryFilterDataSource,
        ): FilterDataSourceInterface.Factory = FilterDataSourceInterface.Factory {
            when {
                nostoSearchFilterDataSource.isEnabled -> nostoSearchFilterDataSource
                FastSimonFilterDataSource.isEnabled() -> FastSimonFilterDataSource
                SearchSpringFilterDataSource.isEnabled -> SearchSpringFilterDataSource
                else -> shopifySearchAndDiscoveryFilterDataSource
            }
        }

        /**
         * shopify is resolved lazily, at most once, and only if it is ever picked. algolia is
         * built at once. nosto starts as the injected NostoSearch and is replaced whenever the
         * settings name another store.
         */
        @Provides
        fun providesSearchDataSource(
            nostoSearch: NostoSearch,
            shopifySearchDataSourceProvider: Provider<ShopifySearchDataSource>,
            launchDarklyFeatureFlag: LaunchDarklyFeatureFlag,
        ): SearchDataSourceInterface {
            val shopify by lazy { shopifySearchDataSourceProvider.get() }
            val algolia = CultureKingsAlgoliaSearchDataSource()
            var nosto = nostoSearch
            var nostoStoreId: String? = null
            // The settings may name another provider while the feature lives: the source is picked on each call
            return SelectedSearchDataSource {
                val nostoSearchIntegration = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.NOSTO_SEARCH) as? NostoSearchIntegration
                // A null nostoStoreId makes the first enabled integration with a store id rebuild
                // nosto. For example, ids A, A, B rebuild on the first and third calls. When the
                // integration is off, nosto is kept, so re-enabling the same store reuses it.
                if (nostoSearchIntegration != null && nostoSearchIntegration.storeId != nostoStoreId) {
                    nostoStoreId = nostoSearchIntegration.storeId
                    // Built directly, outside the graph, with a service made for this
                    // integration's settings.
                    nosto = NostoSearch(NostoSearchModule.nostoService(nostoSearchIntegration), ShopifyProductsDataSource, RawIdHelper, nostoSearchIntegration)
                }
                when {
                    // Order of choice: nosto needs both the integration present now and its own
                    // isEnabled, then SearchSpringDataSource, then algolia, else Shopify.
                    nostoSearchIntegration != null && nosto.isEnabled -> nosto
                    SearchSpringDataSource.isEnabled -> SearchSpringDataSource
                    algolia.isEnabled() -> algolia
                    else -> shopify
                }
            }
        }

        /**
         * Takes the first enabled source in list order, checked once at provision time; null when
         * none is enabled.
         */
        @Provides
        fun providesSearchRecommendationsDataSource(
            nostoSearchRecommendations: NostoSearchRecommendations,
            shopifySearchAndDiscoveryRecommendationsDataSource: ShopifySearchAndDiscoveryRecommendationsDataSource,
            cultureKingsAlgoliaSearchRecommendationsDataSource: CultureKingsAlgoliaSearchRecommendationsDataSource,
        ): SearchRecommendationsDataSourceInterface? = listOf(
            nostoSearchRecommendations,
            shopifySearchAndDiscoveryRecommendationsDataSource,
            cultureKingsAlgoliaSearchRecommendationsDataSource
        ).firstOrNull { it.isEnabled }

        /**
         * The inferred return type binds the concrete ShopifySearchDataSource that
         * providesSearchDataSource obtains through its Provider. The lambda turns each request
         * into a Storefront search query, and its sixth argument is ignored.
         */
        @Provides
        fun providesShopifySearchDataSource(
            launchDarklyFeatureFlag: LaunchDarklyFeatureFlag,
            shopifyHelper: ShopifyHelperInterface,
            logger: LogHelperInterface,
        ) = ShopifySearchDataSource(logger, launchDarklyFeatureFlag, shopifyHelper) { searchTerm, displaySoldOut, pageSize, filters, afterCursor, _, sort, isReversed ->
            Storefront.query { root ->
                root.search(pageSize, searchTerm, { args ->
                    args.after(afterCursor).productFilters(filters).sortKey(sort).reverse(isReversed)
                        .unavailableProducts(
                            if (displaySoldOut) Storefront.SearchUnavailableProductsType.LAST else Storefront.SearchUnavailableProductsType.HIDE
                        )
                }) { connection ->
                    connection.edges { edge -> edge.node { it.onProduct(ShopifyProductsDataSource::productFields) } }
                        .pageInfo { it.hasNextPage().endCursor() }
                }
            }
        }

        /**
         * The inferred concrete return type is what lets providesFilterDataSource inject this
         * class directly.
         */
        @Provides
        fun providesShopifySearchAndDiscoveryFilterDataSource(
            launchDarklyFeatureFlag: LaunchDarklyFeatureFlag,
            shopifyHelper: ShopifyHelperInterface,
            logger: LogHelperInterface,
            rawIdHelper: RawIdHelperInterface,
            belvirexConfiguration: BelvirexConfigurationInterface,
        ) = ShopifySearchAndDiscoveryFilterDataSource(launchDarklyFeatureFlag, shopifyHelper, logger, rawIdHelper, belvirexConfiguration)

        /**
         * Binds the concrete ShopifyCollectionSortDataSource that getCollectionSortDataSource
         * requests through its Provider.
         */
        @Provides
        fun providesShopifyCollectionSortDataSource(
            launchDarklyFeatureFlag: LaunchDarklyFeatureFlag,
            shopifyHelper: ShopifyHelperInterface,
            resourceRepository: ResourceRepositoryInterface,
            rawIdHelper: RawIdHelperInterface,
        ) = ShopifyCollectionSortDataSource(launchDarklyFeatureFlag, shopifyHelper, resourceRepository, rawIdHelper)

        /**
         * Binds the concrete class that providesSearchRecommendationsDataSource lists second.
         */
        @Provides
        fun providesShopifySearchAndDiscoveryRecommendationsDataSource(
            launchDarklyFeatureFlag: LaunchDarklyFeatureFlag,
            shopifyHelper: ShopifyHelperInterface,
        ) = ShopifySearchAndDiscoveryRecommendationsDataSource(launchDarklyFeatureFlag, shopifyHelper)

        /**
         * Returns the AlgoliaClientHelper object, so every injection shares that one instance.
         */
        @Provides
        fun providesCultureKingsAlgoliaHelper(): AlgoliaClientHelperInterface = AlgoliaClientHelper
    }
}

/** The search source that [select] names when asked. */
private class SelectedSearchDataSource(private val select: () -> SearchDataSourceInterface) : SearchDataSourceInterface {
    /**
     * Each member calls select() anew, so two consecutive calls can reach different sources if the
     * settings change between them.
     */
    override val supportsSearchTermRedirect get() = select().supportsSearchTermRedirect
    override val isAutoCompleteAvailable get() = select().isAutoCompleteAvailable
    /**
     * The choice is made at the call, before the suspend call starts, and holds only for that
     * call.
     */
    override suspend fun searchProducts(filterQuery: FilterQuery.Search, displaySoldOut: Boolean, nextPage: Boolean) =
        select().searchProducts(filterQuery, displaySoldOut, nextPage)
    override suspend fun searchProductsWithAutoComplete(searchTerm: String, nextPage: Boolean) = select().searchProductsWithAutoComplete(searchTerm, nextPage)
    override suspend fun fetchRedirect(query: String) = select().fetchRedirect(query)
}
