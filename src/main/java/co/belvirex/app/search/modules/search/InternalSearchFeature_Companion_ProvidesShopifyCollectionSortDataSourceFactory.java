/*
 * Builds the collection sort data source by resolving four inputs and passing them to the
 * companion's provider method: the LaunchDarkly flag client, the Shopify helper, the resource
 * repository and the raw id helper. The factory keeps only providers, so nothing is resolved until
 * get(). Each get() resolves all four again in that fixed order and calls the method anew, since
 * no caching appears here. create() and the constructor build the same factory from the same four
 * providers. A null from the companion method ends in a NullPointerException from Dagger's check
 * rather than a null injection.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.search.utils.datasources.sort.ShopifyCollectionSortDataSource;
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface;
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlag;
import co.belvirex.datamodel.helpers.RawIdHelperInterface;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalSearchFeature_Companion_ProvidesShopifyCollectionSortDataSourceFactory implements Factory<ShopifyCollectionSortDataSource> {
  private final Provider<LaunchDarklyFeatureFlag> launchDarklyFeatureFlagProvider;

  private final Provider<ShopifyHelperInterface> shopifyHelperProvider;

  private final Provider<ResourceRepositoryInterface> resourceRepositoryProvider;

  private final Provider<RawIdHelperInterface> rawIdHelperProvider;

  public InternalSearchFeature_Companion_ProvidesShopifyCollectionSortDataSourceFactory(Provider<LaunchDarklyFeatureFlag> launchDarklyFeatureFlagProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider) {
    this.launchDarklyFeatureFlagProvider = launchDarklyFeatureFlagProvider;
    this.shopifyHelperProvider = shopifyHelperProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.rawIdHelperProvider = rawIdHelperProvider;
  }

  @Override
  public ShopifyCollectionSortDataSource get() {
    // The providers are called left to right. If one of them throws, the later ones are not called
    // and the companion method never runs.
    return providesShopifyCollectionSortDataSource(launchDarklyFeatureFlagProvider.get(), shopifyHelperProvider.get(), resourceRepositoryProvider.get(), rawIdHelperProvider.get());
  }

  public static InternalSearchFeature_Companion_ProvidesShopifyCollectionSortDataSourceFactory create(Provider<LaunchDarklyFeatureFlag> launchDarklyFeatureFlagProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider) {
    return new InternalSearchFeature_Companion_ProvidesShopifyCollectionSortDataSourceFactory(launchDarklyFeatureFlagProvider, shopifyHelperProvider, resourceRepositoryProvider, rawIdHelperProvider);
  }

  // Static counterpart of get() for callers that already hold the four objects. The argument order
  // matches the companion method's parameters, and the null check is the same.
  public static ShopifyCollectionSortDataSource providesShopifyCollectionSortDataSource(LaunchDarklyFeatureFlag launchDarklyFeatureFlag,
      ShopifyHelperInterface shopifyHelper,
      ResourceRepositoryInterface resourceRepository,
      RawIdHelperInterface rawIdHelper) {
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.providesShopifyCollectionSortDataSource(launchDarklyFeatureFlag, shopifyHelper, resourceRepository, rawIdHelper));
  }
}
