/*
 * Builds SearchFeatureImpl from one value the caller passes at call time, the feature's
 * Dependencies, plus eight collaborators drawn from providers: the search fragment, repositories
 * and data sources. Because get() needs that argument, this class implements no Factory interface.
 * SearchFeatureImpl_SearchFeatureImplFactory_Impl wraps it and forwards create(dependencies) to
 * get(dependencies). Each get() resolves all eight providers in constructor order and passes them,
 * after the dependencies, to newInstance. newInstance then calls the SearchFeatureImpl
 * constructor.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.di.dynamicfeatures.interfaces.SearchFeatureInterface;
import co.belvirex.app.modules.base.BaseFragment;
import co.belvirex.app.search.utils.datasources.recommendedsearches.SearchRecommendationsDataSourceInterface;
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface;
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface;
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface;
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface;
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface;
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchFeatureImpl_Factory {
  // The fragment arrives typed as BaseFragment. SearchFeatureImpl receives it only as that base
  // class, whatever concrete fragment the provider returns.
  private final Provider<BaseFragment> searchFragmentProvider;

  // The sort repository, filter repository and collection sort data source arrive as factories
  // rather than built instances. SearchFeatureImpl gets the factory objects themselves.
  private final Provider<SortRepositoryInterface.Factory> sortRepositoryFactoryProvider;

  private final Provider<FilterRepositoryInterface.Factory> filterRepositoryFactoryProvider;

  private final Provider<PhotoSearchRepositoryInterface> photoSearchRepositoryProvider;

  private final Provider<BarcodeScannerDataSourceInterface> barcodeScannerDataSourceProvider;

  private final Provider<CollectionSortDataSourceInterface.Factory> collectionSortDataSourceFactoryProvider;

  private final Provider<SearchDataSourceInterface> searchDataSourceProvider;

  private final Provider<SearchRecommendationsDataSourceInterface> searchRecommendationsDataSourceProvider;

  // The constructor only stores the eight providers and calls none of them, so building this class
  // resolves no dependencies.
  public SearchFeatureImpl_Factory(Provider<BaseFragment> searchFragmentProvider,
      Provider<SortRepositoryInterface.Factory> sortRepositoryFactoryProvider,
      Provider<FilterRepositoryInterface.Factory> filterRepositoryFactoryProvider,
      Provider<PhotoSearchRepositoryInterface> photoSearchRepositoryProvider,
      Provider<BarcodeScannerDataSourceInterface> barcodeScannerDataSourceProvider,
      Provider<CollectionSortDataSourceInterface.Factory> collectionSortDataSourceFactoryProvider,
      Provider<SearchDataSourceInterface> searchDataSourceProvider,
      Provider<SearchRecommendationsDataSourceInterface> searchRecommendationsDataSourceProvider) {
    this.searchFragmentProvider = searchFragmentProvider;
    this.sortRepositoryFactoryProvider = sortRepositoryFactoryProvider;
    this.filterRepositoryFactoryProvider = filterRepositoryFactoryProvider;
    this.photoSearchRepositoryProvider = photoSearchRepositoryProvider;
    this.barcodeScannerDataSourceProvider = barcodeScannerDataSourceProvider;
    this.collectionSortDataSourceFactoryProvider = collectionSortDataSourceFactoryProvider;
    this.searchDataSourceProvider = searchDataSourceProvider;
    this.searchRecommendationsDataSourceProvider = searchRecommendationsDataSourceProvider;
  }

  // Every call resolves all eight providers again, and nothing here caches. Two calls therefore
  // share collaborators only if the providers themselves return the same objects. dependencies is
  // passed straight through with no null check in this class. An exception from any provider stops
  // the call before the constructor runs.
  public SearchFeatureImpl get(SearchFeatureInterface.Dependencies dependencies) {
    return newInstance(dependencies, searchFragmentProvider.get(), sortRepositoryFactoryProvider.get(), filterRepositoryFactoryProvider.get(), photoSearchRepositoryProvider.get(), barcodeScannerDataSourceProvider.get(), collectionSortDataSourceFactoryProvider.get(), searchDataSourceProvider.get(), searchRecommendationsDataSourceProvider.get());
  }

  // Same as the constructor. The static form lets callers build the factory without naming the
  // constructor.
  public static SearchFeatureImpl_Factory create(Provider<BaseFragment> searchFragmentProvider,
      Provider<SortRepositoryInterface.Factory> sortRepositoryFactoryProvider,
      Provider<FilterRepositoryInterface.Factory> filterRepositoryFactoryProvider,
      Provider<PhotoSearchRepositoryInterface> photoSearchRepositoryProvider,
      Provider<BarcodeScannerDataSourceInterface> barcodeScannerDataSourceProvider,
      Provider<CollectionSortDataSourceInterface.Factory> collectionSortDataSourceFactoryProvider,
      Provider<SearchDataSourceInterface> searchDataSourceProvider,
      Provider<SearchRecommendationsDataSourceInterface> searchRecommendationsDataSourceProvider) {
    return new SearchFeatureImpl_Factory(searchFragmentProvider, sortRepositoryFactoryProvider, filterRepositoryFactoryProvider, photoSearchRepositoryProvider, barcodeScannerDataSourceProvider, collectionSortDataSourceFactoryProvider, searchDataSourceProvider, searchRecommendationsDataSourceProvider);
  }

  // The argument order must match SearchFeatureImpl's constructor, with dependencies first. get()
  // is the shown caller, and it supplies freshly resolved values in this order.
  public static SearchFeatureImpl newInstance(SearchFeatureInterface.Dependencies dependencies, BaseFragment searchFragment, SortRepositoryInterface.Factory sortRepositoryFactory, FilterRepositoryInterface.Factory filterRepositoryFactory, PhotoSearchRepositoryInterface photoSearchRepository, BarcodeScannerDataSourceInterface barcodeScannerDataSource, CollectionSortDataSourceInterface.Factory collectionSortDataSourceFactory, SearchDataSourceInterface searchDataSource, SearchRecommendationsDataSourceInterface searchRecommendationsDataSource) {
    return new SearchFeatureImpl(dependencies, searchFragment, sortRepositoryFactory, filterRepositoryFactory, photoSearchRepository, barcodeScannerDataSource, collectionSortDataSourceFactory, searchDataSource, searchRecommendationsDataSource);
  }
}
