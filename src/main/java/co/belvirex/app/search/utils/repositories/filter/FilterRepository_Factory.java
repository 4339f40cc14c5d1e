/*
 * Builds FilterRepository instances by joining a collection flag supplied by the caller with a
 * data-source factory. get takes that factory from the held provider, and newInstance takes both
 * values directly and calls the constructor.
 */
package co.belvirex.app.search.utils.repositories.filter;

import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FilterRepository_Factory {
  private final Provider<FilterDataSourceInterface.Factory> dataSourceFactoryProvider;

  public FilterRepository_Factory(Provider<FilterDataSourceInterface.Factory> dataSourceFactoryProvider) {
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  public FilterRepository get(boolean isCollection) {
    // The provider is asked again on each call, so each repository gets whatever factory the
    // provider returns at that moment.
    return newInstance(isCollection, dataSourceFactoryProvider.get());
  }

  public static FilterRepository_Factory create(Provider<FilterDataSourceInterface.Factory> dataSourceFactoryProvider) {
    return new FilterRepository_Factory(dataSourceFactoryProvider);
  }

  public static FilterRepository newInstance(boolean isCollection, FilterDataSourceInterface.Factory dataSourceFactory) {
    return new FilterRepository(isCollection, dataSourceFactory);
  }
}
