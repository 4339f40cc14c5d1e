/*
 * Builds SortRepository instances from a collection flag supplied by the caller and a sort
 * data-source factory. get draws the factory from the held provider on each call, and newInstance
 * takes both values directly and calls the constructor.
 */
package co.belvirex.app.search.utils.repositories.sort;

import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SortRepository_Factory {
  private final Provider<CollectionSortDataSourceInterface.Factory> dataSourceFactoryProvider;

  public SortRepository_Factory(Provider<CollectionSortDataSourceInterface.Factory> dataSourceFactoryProvider) {
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  public SortRepository get(boolean isCollection) {
    // The provider is read on every call and not cached, so repeated calls may receive different
    // factories if the provider supplies new ones.
    return newInstance(isCollection, dataSourceFactoryProvider.get());
  }

  public static SortRepository_Factory create(Provider<CollectionSortDataSourceInterface.Factory> dataSourceFactoryProvider) {
    return new SortRepository_Factory(dataSourceFactoryProvider);
  }

  public static SortRepository newInstance(boolean isCollection, CollectionSortDataSourceInterface.Factory dataSourceFactory) {
    return new SortRepository(isCollection, dataSourceFactory);
  }
}
