/*
 * Wires the search feature's object graph from an IntegrationComponent and a RepositoryComponent.
 * A builder collects the two parent components and the application, and build() creates the
 * component, whose constructor creates a chain of providers once. Providers for the Nosto service
 * and for the sort, filter, search and recommendation sources feed into repository factories and
 * finally into a SearchFeatureImpl factory, which inject() hands to an entry point. The public
 * getters either resolve through those providers or call the provider methods directly with
 * freshly built arguments. All three builder setters must be called before build(), or it throws.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.BelvirexBaseApplication;
import co.belvirex.app.di.app.IntegrationComponent;
import co.belvirex.app.di.app.LoggingModule_Companion_ProvidesLogHelperFactory;
import co.belvirex.app.di.app.RepositoryComponent;
import co.belvirex.app.di.app.ResourcesModule_Companion_ProvidesResourceRepositoryFactory;
import co.belvirex.app.di.app.ShopifyModule_Companion_ProvidesProductsDataSourceFactory;
import co.belvirex.app.di.app.ShopifyModule_Companion_ProvidesRawIdHelperFactory;
import co.belvirex.app.di.app.ShopifyModule_Companion_ProvidesShopifyHelperFactory;
import co.belvirex.app.di.app.BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory;
import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration;
import co.belvirex.app.modules.base.BaseFragment;
import co.belvirex.app.search.modules.search.nosto.NostoSearch;
import co.belvirex.app.search.modules.search.nosto.NostoSearchFilterDataSource;
import co.belvirex.app.search.modules.search.nosto.NostoSearchFilterDataSource_Factory;
import co.belvirex.app.search.modules.search.nosto.NostoSearch_Factory;
import co.belvirex.app.search.modules.search.nosto.NostoSortDataSource;
import co.belvirex.app.search.modules.search.nosto.NostoSortDataSource_Factory;
import co.belvirex.app.search.modules.search.nosto.di.NostoSearchModule;
import co.belvirex.app.search.modules.search.nosto.di.NostoSearchModule_Companion_NostoServiceFactory;
import co.belvirex.app.search.utils.datasources.filter.shopify.ShopifySearchAndDiscoveryFilterDataSource;
import co.belvirex.app.search.utils.datasources.recommendedsearches.NostoSearchRecommendations;
import co.belvirex.app.search.utils.datasources.recommendedsearches.NostoSearchRecommendations_Factory;
import co.belvirex.app.search.utils.datasources.recommendedsearches.SearchRecommendationsDataSourceInterface;
import co.belvirex.app.search.utils.datasources.recommendedsearches.ShopifySearchAndDiscoveryRecommendationsDataSource;
import co.belvirex.app.search.utils.datasources.search.algolia.CultureKingsAlgoliaSearchRecommendationsDataSource;
import co.belvirex.app.search.utils.datasources.search.algolia.CultureKingsAlgoliaSearchRecommendationsDataSource_Factory;
import co.belvirex.app.search.utils.datasources.search.shopify.ShopifySearchDataSource;
import co.belvirex.app.search.utils.datasources.sort.ShopifyCollectionSortDataSource;
import co.belvirex.app.search.utils.repositories.filter.FilterRepository;
import co.belvirex.app.search.utils.repositories.filter.FilterRepository_Companion_Factory_Impl;
import co.belvirex.app.search.utils.repositories.filter.FilterRepository_Factory;
import co.belvirex.app.search.utils.repositories.sort.SortRepository;
import co.belvirex.app.search.utils.repositories.sort.SortRepository_Companion_Factory_Impl;
import co.belvirex.app.search.utils.repositories.sort.SortRepository_Factory;
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface;
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface;
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface;
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface;
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface;
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface;
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface;
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlag;
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlag_Factory;
import co.belvirex.multiplatform.services.nosto.NostoService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSearchInternalGraphComponent {
  private DaggerSearchInternalGraphComponent() {
  }

  public static SearchInternalGraphComponent.Builder builder() {
    return new Builder();
  }

  // Each setter rejects null at once with a NullPointerException from checkNotNull. Setters can be
  // called in any order and more than once, and the last value wins.
  private static final class Builder implements SearchInternalGraphComponent.Builder {
    private IntegrationComponent integrationComponent;

    private RepositoryComponent repositoryComponent;

    private BelvirexBaseApplication belvirexBaseApplication;

    @Override
    public Builder belvirexBaseApplication(BelvirexBaseApplication application) {
      this.belvirexBaseApplication = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public SearchInternalGraphComponent build() {
      // Each check throws IllegalStateException naming the class if its setter was never called,
      // so a missing input fails here instead of at first use.
      Preconditions.checkBuilderRequirement(belvirexBaseApplication, BelvirexBaseApplication.class);
      Preconditions.checkBuilderRequirement(integrationComponent, IntegrationComponent.class);
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      return new SearchInternalGraphComponentImpl(integrationComponent, repositoryComponent, belvirexBaseApplication);
    }

    @Override
    public Builder integrationComponent(IntegrationComponent component) {
      this.integrationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder repositoryComponent(RepositoryComponent component) {
      this.repositoryComponent = Preconditions.checkNotNull(component);
      return this;
    }
  }

  private static final class SearchInternalGraphComponentImpl implements SearchInternalGraphComponent {
    private final SearchInternalGraphComponentImpl searchInternalGraphComponentImpl = this;

    /**
     * Kept after construction because nostoService(), nostoSearch() and
     * getCollectionSortDataSource() read the integration settings directly instead of through a
     * provider.
     */
    private final IntegrationComponent integrationComponent;

    /**
     * Supplies the Nosto integration settings, not a search source; the search source itself comes
     * from nostoSearchProvider2.
     */
    private Provider<NostoSearchIntegration> nostoSearchProvider;

    private Provider<IntegrationHelper> integrationHelperProvider;

    private Provider<NostoService> nostoServiceProvider;

    private Provider<NostoSortDataSource> nostoSortDataSourceProvider;

    private Provider<ShopifyCollectionSortDataSource> providesShopifyCollectionSortDataSourceProvider;

    private Provider<SortRepository.Companion.Factory> factoryProvider;

    /**
     * Held as the concrete factory type because SortRepository_Companion_Factory_Impl.create wraps
     * it into the provider stored in factoryProvider.
     */
    private SortRepository_Factory sortRepositoryProvider;

    private Provider<SortRepositoryInterface.Factory> getSortRepositoryFactoryProvider;

    private Provider<CollectionSortDataSourceInterface.Factory> getCollectionSortDataSourceProvider;

    private Provider<NostoSearchFilterDataSource> nostoSearchFilterDataSourceProvider;

    private Provider<ShopifySearchAndDiscoveryFilterDataSource> providesShopifySearchAndDiscoveryFilterDataSourceProvider;

    private Provider<FilterDataSourceInterface.Factory> providesFilterDataSourceProvider;

    /**
     * Held as the concrete factory type for FilterRepository_Companion_Factory_Impl.create, which
     * wraps it into factoryProvider2.
     */
    private FilterRepository_Factory filterRepositoryProvider;

    /**
     * The filter counterpart of factoryProvider; getFilterRepository() resolves it directly.
     */
    private Provider<FilterRepository.Companion.Factory> factoryProvider2;

    private Provider<FilterRepositoryInterface.Factory> getFilterRepositoryProvider;

    private Provider<NostoSearch> nostoSearchProvider2;

    private Provider<ShopifySearchDataSource> providesShopifySearchDataSourceProvider;

    private Provider<SearchDataSourceInterface> providesSearchDataSourceProvider;

    private Provider<NostoSearchRecommendations> nostoSearchRecommendationsProvider;

    private Provider<ShopifySearchAndDiscoveryRecommendationsDataSource> providesShopifySearchAndDiscoveryRecommendationsDataSourceProvider;

    private Provider<CultureKingsAlgoliaSearchRecommendationsDataSource> cultureKingsAlgoliaSearchRecommendationsDataSourceProvider;

    private Provider<SearchRecommendationsDataSourceInterface> providesSearchRecommendationsDataSourceProvider;

    private SearchFeatureImpl_Factory searchFeatureImplProvider;

    private Provider<SearchFeatureImpl.SearchFeatureImplFactory> searchFeatureImplFactoryProvider;

    private SearchInternalGraphComponentImpl(IntegrationComponent integrationComponentParam,
        RepositoryComponent repositoryComponentParam,
        BelvirexBaseApplication belvirexBaseApplicationParam) {
      // Stored before initialize runs. initialize works from its parameter, but the getters below
      // read this field.
      this.integrationComponent = integrationComponentParam;
      initialize(integrationComponentParam, repositoryComponentParam, belvirexBaseApplicationParam);

    }

    private NostoService nostoService() {
      // Derives a service from the current integration settings on each call; nostoSearch() calls
      // this for every NostoSearch it builds.
      return NostoSearchModule.Companion.nostoService(integrationComponent.nostoSearch());
    }

    private NostoSearch nostoSearch() {
      // Takes the same four inputs as nostoSearchProvider2 in initialize, resolved immediately;
      // getSearchDataSource() is its only caller.
      return new NostoSearch(nostoService(), ShopifyModule_Companion_ProvidesProductsDataSourceFactory.providesProductsDataSource(), ShopifyModule_Companion_ProvidesRawIdHelperFactory.providesRawIdHelper(), integrationComponent.nostoSearch());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final IntegrationComponent integrationComponentParam,
        final RepositoryComponent repositoryComponentParam,
        final BelvirexBaseApplication belvirexBaseApplicationParam) {
      // Fields are assigned in dependency order. Each create() call receives the field values as
      // they are at that moment, so moving a line above the lines that set the providers it reads
      // would pass null. For example, nostoSortDataSourceProvider needs integrationHelperProvider
      // and nostoServiceProvider, which are set just before it.
      this.nostoSearchProvider = new NostoSearchProvider(integrationComponentParam);
      this.integrationHelperProvider = new IntegrationHelperProvider(integrationComponentParam);
      // The service provider is built on the settings provider, so each get() derives the service
      // from whatever integrationComponent.nostoSearch() returns at that time.
      this.nostoServiceProvider = NostoSearchModule_Companion_NostoServiceFactory.create(nostoSearchProvider);
      this.nostoSortDataSourceProvider = NostoSortDataSource_Factory.create(integrationHelperProvider, nostoServiceProvider, ShopifyModule_Companion_ProvidesProductsDataSourceFactory.create(), ShopifyModule_Companion_ProvidesRawIdHelperFactory.create());
      this.providesShopifyCollectionSortDataSourceProvider = InternalSearchFeature_Companion_ProvidesShopifyCollectionSortDataSourceFactory.create(LaunchDarklyFeatureFlag_Factory.create(), ShopifyModule_Companion_ProvidesShopifyHelperFactory.create(), ResourcesModule_Companion_ProvidesResourceRepositoryFactory.create(), ShopifyModule_Companion_ProvidesRawIdHelperFactory.create());
      // Hands the Nosto settings provider and both sort-source providers to
      // InternalSearchFeature.Companion, which builds the collection-sort factory.
      this.getCollectionSortDataSourceProvider = InternalSearchFeature_Companion_GetCollectionSortDataSourceFactory.create(nostoSearchProvider, nostoSortDataSourceProvider, providesShopifyCollectionSortDataSourceProvider);
      // The sort chain runs from the collection-sort factory to SortRepository_Factory, then to
      // the companion factory, then to SortRepositoryInterface.Factory. Both
      // getSortRepositoryFactoryProvider and getSortRepository() end at that last step.
      this.sortRepositoryProvider = SortRepository_Factory.create(getCollectionSortDataSourceProvider);
      this.factoryProvider = SortRepository_Companion_Factory_Impl.create(sortRepositoryProvider);
      this.getSortRepositoryFactoryProvider = InternalSearchFeature_Companion_GetSortRepositoryFactoryFactory.create(factoryProvider);
      // The filter chain mirrors the sort chain. The Nosto and Shopify filter sources feed the
      // filter-source factory, which feeds FilterRepository_Factory, then factoryProvider2, then
      // getFilterRepositoryProvider.
      this.nostoSearchFilterDataSourceProvider = NostoSearchFilterDataSource_Factory.create(integrationHelperProvider, nostoServiceProvider, ShopifyModule_Companion_ProvidesProductsDataSourceFactory.create(), ShopifyModule_Companion_ProvidesRawIdHelperFactory.create());
      this.providesShopifySearchAndDiscoveryFilterDataSourceProvider = InternalSearchFeature_Companion_ProvidesShopifySearchAndDiscoveryFilterDataSourceFactory.create(LaunchDarklyFeatureFlag_Factory.create(), ShopifyModule_Companion_ProvidesShopifyHelperFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create(), ShopifyModule_Companion_ProvidesRawIdHelperFactory.create(), BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory.create());
      this.providesFilterDataSourceProvider = InternalSearchFeature_Companion_ProvidesFilterDataSourceFactory.create(nostoSearchFilterDataSourceProvider, providesShopifySearchAndDiscoveryFilterDataSourceProvider);
      this.filterRepositoryProvider = FilterRepository_Factory.create(providesFilterDataSourceProvider);
      this.factoryProvider2 = FilterRepository_Companion_Factory_Impl.create(filterRepositoryProvider);
      this.getFilterRepositoryProvider = InternalSearchFeature_Companion_GetFilterRepositoryFactory.create(factoryProvider2);
      this.nostoSearchProvider2 = NostoSearch_Factory.create(nostoServiceProvider, ShopifyModule_Companion_ProvidesProductsDataSourceFactory.create(), ShopifyModule_Companion_ProvidesRawIdHelperFactory.create(), nostoSearchProvider);
      this.providesShopifySearchDataSourceProvider = InternalSearchFeature_Companion_ProvidesShopifySearchDataSourceFactory.create(LaunchDarklyFeatureFlag_Factory.create(), ShopifyModule_Companion_ProvidesShopifyHelperFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create());
      // Receives both search-source providers plus a feature-flag provider; the companion method
      // decides how they are combined.
      this.providesSearchDataSourceProvider = InternalSearchFeature_Companion_ProvidesSearchDataSourceFactory.create(nostoSearchProvider2, providesShopifySearchDataSourceProvider, LaunchDarklyFeatureFlag_Factory.create());
      this.nostoSearchRecommendationsProvider = NostoSearchRecommendations_Factory.create(nostoServiceProvider);
      this.providesShopifySearchAndDiscoveryRecommendationsDataSourceProvider = InternalSearchFeature_Companion_ProvidesShopifySearchAndDiscoveryRecommendationsDataSourceFactory.create(LaunchDarklyFeatureFlag_Factory.create(), ShopifyModule_Companion_ProvidesShopifyHelperFactory.create());
      this.cultureKingsAlgoliaSearchRecommendationsDataSourceProvider = CultureKingsAlgoliaSearchRecommendationsDataSource_Factory.create(InternalSearchFeature_Companion_ProvidesCultureKingsAlgoliaHelperFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create());
      // Combines the three recommendation-source providers built on the lines above into one
      // SearchRecommendationsDataSourceInterface provider.
      this.providesSearchRecommendationsDataSourceProvider = InternalSearchFeature_Companion_ProvidesSearchRecommendationsDataSourceFactory.create(nostoSearchRecommendationsProvider, providesShopifySearchAndDiscoveryRecommendationsDataSourceProvider, cultureKingsAlgoliaSearchRecommendationsDataSourceProvider);
      // This is the last step of the graph. SearchFeatureImpl's factory receives the sort, filter,
      // search and recommendation providers built above, plus fragment, photo-search and barcode
      // providers whose create() takes no inputs.
      this.searchFeatureImplProvider = SearchFeatureImpl_Factory.create(InternalSearchFeature_Companion_GetSearchFragmentFactory.create(), getSortRepositoryFactoryProvider, getFilterRepositoryProvider, InternalSearchFeature_Companion_GetPhotoSearchRepositoryFactory.create(), InternalSearchFeature_Companion_GetBarcodeScannerDataSourceFactory.create(), getCollectionSortDataSourceProvider, providesSearchDataSourceProvider, providesSearchRecommendationsDataSourceProvider);
      this.searchFeatureImplFactoryProvider = SearchFeatureImpl_SearchFeatureImplFactory_Impl.create(searchFeatureImplProvider);
    }

    @Override
    public void inject(SearchFeatureImpl.EntryPoint entryPoint) {
      injectEntryPoint(entryPoint);
    }

    @Override
    public BarcodeScannerDataSourceInterface getBarcodeScannerDataSource() {
      // This getter and the photo-search and fragment getters below call no-argument companion
      // methods, so they depend on no state in this component.
      return InternalSearchFeature_Companion_GetBarcodeScannerDataSourceFactory.getBarcodeScannerDataSource();
    }

    @Override
    public CollectionSortDataSourceInterface.Factory getCollectionSortDataSource() {
      // Reads the Nosto settings eagerly at call time but passes the two sort sources as
      // providers, leaving it to the companion method when to resolve them.
      return InternalSearchFeature_Companion_GetCollectionSortDataSourceFactory.getCollectionSortDataSource(integrationComponent.nostoSearch(), nostoSortDataSourceProvider, providesShopifyCollectionSortDataSourceProvider);
    }

    @Override
    public FilterRepositoryInterface.Factory getFilterRepository() {
      // The cast matches the type factoryProvider2 was created with in initialize; the provider is
      // resolved on every call.
      return InternalSearchFeature_Companion_GetFilterRepositoryFactory.getFilterRepository((FilterRepository.Companion.Factory) factoryProvider2.get());
    }

    @Override
    public PhotoSearchRepositoryInterface getPhotoSearchRepository() {
      return InternalSearchFeature_Companion_GetPhotoSearchRepositoryFactory.getPhotoSearchRepository();
    }

    @Override
    public BaseFragment getSearchFragment() {
      return InternalSearchFeature_Companion_GetSearchFragmentFactory.getSearchFragment();
    }

    @Override
    public SortRepositoryInterface.Factory getSortRepository() {
      // Same pattern as getFilterRepository(): factoryProvider is resolved on each call and cast
      // to the type it was built with.
      return InternalSearchFeature_Companion_GetSortRepositoryFactoryFactory.getSortRepositoryFactory((SortRepository.Companion.Factory) factoryProvider.get());
    }

    @Override
    public SearchDataSourceInterface getSearchDataSource() {
      // Builds a new NostoSearch through nostoSearch() and a new LaunchDarklyFeatureFlag on each
      // call instead of resolving nostoSearchProvider2, while the Shopify source stays a provider.
      return InternalSearchFeature_Companion_ProvidesSearchDataSourceFactory.providesSearchDataSource(nostoSearch(), providesShopifySearchDataSourceProvider, new LaunchDarklyFeatureFlag());
    }

    private SearchFeatureImpl.EntryPoint injectEntryPoint(SearchFeatureImpl.EntryPoint instance) {
      // Resolves the factory once per injected instance and writes it into the entry point's
      // field.
      SearchFeatureImpl_EntryPoint_MembersInjector.injectSearchFeatureImplFactory(instance, searchFeatureImplFactoryProvider.get());
      return instance;
    }

    /**
     * Adapts the parent component's nostoSearch() to a Provider. It calls that method on every
     * get() with no null check, so a null settings value is passed on as is.
     */
    private static final class NostoSearchProvider implements Provider<NostoSearchIntegration> {
      private final IntegrationComponent integrationComponent;

      NostoSearchProvider(IntegrationComponent integrationComponent) {
        this.integrationComponent = integrationComponent;
      }

      @Override
      public NostoSearchIntegration get() {
        return integrationComponent.nostoSearch();
      }
    }

    private static final class IntegrationHelperProvider implements Provider<IntegrationHelper> {
      private final IntegrationComponent integrationComponent;

      IntegrationHelperProvider(IntegrationComponent integrationComponent) {
        this.integrationComponent = integrationComponent;
      }

      @Override
      public IntegrationHelper get() {
        // checkNotNullFromComponent throws NullPointerException if the parent component returns
        // null, unlike the unchecked NostoSearchProvider above.
        return Preconditions.checkNotNullFromComponent(integrationComponent.integrationHelper());
      }
    }
  }
}
