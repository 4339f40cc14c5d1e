/*
 * Builds the Shopify search data source from the flag client, the Shopify helper and a logger.
 * Each get() resolves the three providers and passes them, in that order, to the companion's
 * provider method. The search data source factory in this package takes a Provider of this same
 * type rather than an instance. Nothing here caches, so every get() runs the companion method
 * again. A null result is turned into a NullPointerException by Dagger's check.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.search.utils.datasources.search.shopify.ShopifySearchDataSource;
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface;
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlag;
import co.belvirex.utilities.LogHelperInterface;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalSearchFeature_Companion_ProvidesShopifySearchDataSourceFactory implements Factory<ShopifySearchDataSource> {
  private final Provider<LaunchDarklyFeatureFlag> launchDarklyFeatureFlagProvider;

  private final Provider<ShopifyHelperInterface> shopifyHelperProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  public InternalSearchFeature_Companion_ProvidesShopifySearchDataSourceFactory(Provider<LaunchDarklyFeatureFlag> launchDarklyFeatureFlagProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.launchDarklyFeatureFlagProvider = launchDarklyFeatureFlagProvider;
    this.shopifyHelperProvider = shopifyHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ShopifySearchDataSource get() {
    // Providers are resolved left to right. If one throws, the later ones are skipped and no data
    // source is built.
    return providesShopifySearchDataSource(launchDarklyFeatureFlagProvider.get(), shopifyHelperProvider.get(), loggerProvider.get());
  }

  public static InternalSearchFeature_Companion_ProvidesShopifySearchDataSourceFactory create(Provider<LaunchDarklyFeatureFlag> launchDarklyFeatureFlagProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider,
      Provider<LogHelperInterface> loggerProvider) {
    return new InternalSearchFeature_Companion_ProvidesShopifySearchDataSourceFactory(launchDarklyFeatureFlagProvider, shopifyHelperProvider, loggerProvider);
  }

  // Static form for callers already holding the three objects. The argument order matches the
  // companion method, and the null check is kept.
  public static ShopifySearchDataSource providesShopifySearchDataSource(LaunchDarklyFeatureFlag launchDarklyFeatureFlag,
      ShopifyHelperInterface shopifyHelper,
      LogHelperInterface logger) {
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.providesShopifySearchDataSource(launchDarklyFeatureFlag, shopifyHelper, logger));
  }
}
