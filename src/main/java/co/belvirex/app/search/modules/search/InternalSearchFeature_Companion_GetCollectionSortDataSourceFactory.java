/*
 * Adapts InternalSearchFeature.Companion.getCollectionSortDataSource to a Dagger Factory. The
 * instance holds three providers, and each get() resolves only the Nosto settings, passing the two
 * sort-source providers through unresolved. The static getCollectionSortDataSource is also called
 * directly by the component's getter, without an instance.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration;
import co.belvirex.app.search.modules.search.nosto.NostoSortDataSource;
import co.belvirex.app.search.utils.datasources.sort.ShopifyCollectionSortDataSource;
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalSearchFeature_Companion_GetCollectionSortDataSourceFactory implements Factory<CollectionSortDataSourceInterface.Factory> {
  // Only this provider is resolved by get(); the other two are handed on as providers.
  private final Provider<NostoSearchIntegration> nostoSearchIntegrationProvider;

  private final Provider<NostoSortDataSource> nostoSortDataSourceProvider;

  private final Provider<ShopifyCollectionSortDataSource> shopifyCollectionSortDataSourceProvider;

  public InternalSearchFeature_Companion_GetCollectionSortDataSourceFactory(
      Provider<NostoSearchIntegration> nostoSearchIntegrationProvider,
      Provider<NostoSortDataSource> nostoSortDataSourceProvider,
      Provider<ShopifyCollectionSortDataSource> shopifyCollectionSortDataSourceProvider) {
    this.nostoSearchIntegrationProvider = nostoSearchIntegrationProvider;
    this.nostoSortDataSourceProvider = nostoSortDataSourceProvider;
    this.shopifyCollectionSortDataSourceProvider = shopifyCollectionSortDataSourceProvider;
  }

  @Override
  public CollectionSortDataSourceInterface.Factory get() {
    // Resolving the sort sources is left to the companion method, so building this factory's
    // result does not by itself construct a Nosto or Shopify sort source.
    return getCollectionSortDataSource(nostoSearchIntegrationProvider.get(), nostoSortDataSourceProvider, shopifyCollectionSortDataSourceProvider);
  }

  // Creating the factory stores providers only and builds nothing; work starts at the first get().
  public static InternalSearchFeature_Companion_GetCollectionSortDataSourceFactory create(
      Provider<NostoSearchIntegration> nostoSearchIntegrationProvider,
      Provider<NostoSortDataSource> nostoSortDataSourceProvider,
      Provider<ShopifyCollectionSortDataSource> shopifyCollectionSortDataSourceProvider) {
    return new InternalSearchFeature_Companion_GetCollectionSortDataSourceFactory(nostoSearchIntegrationProvider, nostoSortDataSourceProvider, shopifyCollectionSortDataSourceProvider);
  }

  public static CollectionSortDataSourceInterface.Factory getCollectionSortDataSource(
      NostoSearchIntegration nostoSearchIntegration,
      Provider<NostoSortDataSource> nostoSortDataSourceProvider,
      Provider<ShopifyCollectionSortDataSource> shopifyCollectionSortDataSourceProvider) {
    // checkNotNullFromProvides throws NullPointerException if the companion method returns null,
    // so neither get() nor this method ever returns null.
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.getCollectionSortDataSource(nostoSearchIntegration, nostoSortDataSourceProvider, shopifyCollectionSortDataSourceProvider));
  }
}
