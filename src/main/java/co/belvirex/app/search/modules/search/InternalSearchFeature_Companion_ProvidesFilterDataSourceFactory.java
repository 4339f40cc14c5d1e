/*
 * Supplies the filter data source factory to a Dagger graph. get() pulls one
 * NostoSearchFilterDataSource and one ShopifySearchAndDiscoveryFilterDataSource from its two
 * providers. It hands both to InternalSearchFeature.Companion.providesFilterDataSource and returns
 * the result after a non-null check. The static create builds this object from the providers, and
 * the static providesFilterDataSource lets a caller that already holds both sources skip the
 * providers.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.search.modules.search.nosto.NostoSearchFilterDataSource;
import co.belvirex.app.search.utils.datasources.filter.shopify.ShopifySearchAndDiscoveryFilterDataSource;
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InternalSearchFeature_Companion_ProvidesFilterDataSourceFactory implements Factory<FilterDataSourceInterface.Factory> {
  private final Provider<NostoSearchFilterDataSource> nostoSearchFilterDataSourceProvider;

  private final Provider<ShopifySearchAndDiscoveryFilterDataSource> shopifySearchAndDiscoveryFilterDataSourceProvider;

  public InternalSearchFeature_Companion_ProvidesFilterDataSourceFactory(
      Provider<NostoSearchFilterDataSource> nostoSearchFilterDataSourceProvider,
      Provider<ShopifySearchAndDiscoveryFilterDataSource> shopifySearchAndDiscoveryFilterDataSourceProvider) {
    this.nostoSearchFilterDataSourceProvider = nostoSearchFilterDataSourceProvider;
    this.shopifySearchAndDiscoveryFilterDataSourceProvider = shopifySearchAndDiscoveryFilterDataSourceProvider;
  }

  @Override
  public FilterDataSourceInterface.Factory get() {
    // Both providers are queried on every get(). Whether a fresh source arrives each time depends
    // on how their bindings are scoped, not on this class.
    return providesFilterDataSource(nostoSearchFilterDataSourceProvider.get(), shopifySearchAndDiscoveryFilterDataSourceProvider.get());
  }

  public static InternalSearchFeature_Companion_ProvidesFilterDataSourceFactory create(
      Provider<NostoSearchFilterDataSource> nostoSearchFilterDataSourceProvider,
      Provider<ShopifySearchAndDiscoveryFilterDataSource> shopifySearchAndDiscoveryFilterDataSourceProvider) {
    return new InternalSearchFeature_Companion_ProvidesFilterDataSourceFactory(nostoSearchFilterDataSourceProvider, shopifySearchAndDiscoveryFilterDataSourceProvider);
  }

  public static FilterDataSourceInterface.Factory providesFilterDataSource(
      NostoSearchFilterDataSource nostoSearchFilterDataSource,
      ShopifySearchAndDiscoveryFilterDataSource shopifySearchAndDiscoveryFilterDataSource) {
    // checkNotNullFromProvides throws if the companion method returns null, so a consumer of this
    // binding never receives null.
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.providesFilterDataSource(nostoSearchFilterDataSource, shopifySearchAndDiscoveryFilterDataSource));
  }
}
