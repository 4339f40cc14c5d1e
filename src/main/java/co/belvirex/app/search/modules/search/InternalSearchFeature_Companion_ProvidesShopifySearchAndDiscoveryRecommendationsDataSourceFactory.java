/*
 * Builds the Shopify search-and-discovery recommendations data source, whose only inputs are the
 * flag client and the Shopify helper. Each get() resolves both providers, flag client first, and
 * passes them to the companion's provider method. Nothing is cached here, so every call reaches
 * that method again. Dagger's null check turns a null result into a NullPointerException instead
 * of an injected null.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.search.utils.datasources.recommendedsearches.ShopifySearchAndDiscoveryRecommendationsDataSource;
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface;
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlag;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalSearchFeature_Companion_ProvidesShopifySearchAndDiscoveryRecommendationsDataSourceFactory implements Factory<ShopifySearchAndDiscoveryRecommendationsDataSource> {
  private final Provider<LaunchDarklyFeatureFlag> launchDarklyFeatureFlagProvider;

  private final Provider<ShopifyHelperInterface> shopifyHelperProvider;

  public InternalSearchFeature_Companion_ProvidesShopifySearchAndDiscoveryRecommendationsDataSourceFactory(Provider<LaunchDarklyFeatureFlag> launchDarklyFeatureFlagProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider) {
    this.launchDarklyFeatureFlagProvider = launchDarklyFeatureFlagProvider;
    this.shopifyHelperProvider = shopifyHelperProvider;
  }

  @Override
  public ShopifySearchAndDiscoveryRecommendationsDataSource get() {
    // Both providers are called on each get(). A failure in the flag provider stops the call
    // before the Shopify helper is resolved.
    return providesShopifySearchAndDiscoveryRecommendationsDataSource(launchDarklyFeatureFlagProvider.get(), shopifyHelperProvider.get());
  }

  public static InternalSearchFeature_Companion_ProvidesShopifySearchAndDiscoveryRecommendationsDataSourceFactory create(Provider<LaunchDarklyFeatureFlag> launchDarklyFeatureFlagProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider) {
    return new InternalSearchFeature_Companion_ProvidesShopifySearchAndDiscoveryRecommendationsDataSourceFactory(launchDarklyFeatureFlagProvider, shopifyHelperProvider);
  }

  // Static counterpart for callers that already hold the flag client and helper. The null check is
  // the same as for get().
  public static ShopifySearchAndDiscoveryRecommendationsDataSource providesShopifySearchAndDiscoveryRecommendationsDataSource(LaunchDarklyFeatureFlag launchDarklyFeatureFlag,
      ShopifyHelperInterface shopifyHelper) {
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.providesShopifySearchAndDiscoveryRecommendationsDataSource(launchDarklyFeatureFlag, shopifyHelper));
  }
}
