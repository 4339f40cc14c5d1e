/*
 * Builds the Shopify search-and-discovery filter data source from five inputs: the flag client,
 * the Shopify helper, a logger, the raw id helper and the app configuration. The factory stores
 * providers only. Each get() resolves all five in declaration order and passes them to the
 * companion's provider method. Because nothing here caches the result, every request reaches that
 * method again. The value returned passes Dagger's null check, which throws a NullPointerException
 * on null. The static create() and the public constructor take the same five providers in the same
 * order, so either can be used to build the factory.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.search.utils.datasources.filter.shopify.ShopifySearchAndDiscoveryFilterDataSource;
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface;
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlag;
import co.belvirex.commondomain.global.BelvirexConfigurationInterface;
import co.belvirex.datamodel.helpers.RawIdHelperInterface;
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
public final class InternalSearchFeature_Companion_ProvidesShopifySearchAndDiscoveryFilterDataSourceFactory implements Factory<ShopifySearchAndDiscoveryFilterDataSource> {
  private final Provider<LaunchDarklyFeatureFlag> launchDarklyFeatureFlagProvider;

  private final Provider<ShopifyHelperInterface> shopifyHelperProvider;

  // The logger and configuration are the two inputs that set this factory apart from the plain
  // Shopify search factory.
  private final Provider<LogHelperInterface> loggerProvider;

  private final Provider<RawIdHelperInterface> rawIdHelperProvider;

  private final Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider;

  public InternalSearchFeature_Companion_ProvidesShopifySearchAndDiscoveryFilterDataSourceFactory(Provider<LaunchDarklyFeatureFlag> launchDarklyFeatureFlagProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider) {
    this.launchDarklyFeatureFlagProvider = launchDarklyFeatureFlagProvider;
    this.shopifyHelperProvider = shopifyHelperProvider;
    this.loggerProvider = loggerProvider;
    this.rawIdHelperProvider = rawIdHelperProvider;
    this.belvirexConfigurationProvider = belvirexConfigurationProvider;
  }

  @Override
  public ShopifySearchAndDiscoveryFilterDataSource get() {
    // The providers are resolved left to right. An exception from any of them propagates before
    // the companion method is called, and the remaining providers are skipped.
    return providesShopifySearchAndDiscoveryFilterDataSource(launchDarklyFeatureFlagProvider.get(), shopifyHelperProvider.get(), loggerProvider.get(), rawIdHelperProvider.get(), belvirexConfigurationProvider.get());
  }

  public static InternalSearchFeature_Companion_ProvidesShopifySearchAndDiscoveryFilterDataSourceFactory create(Provider<LaunchDarklyFeatureFlag> launchDarklyFeatureFlagProvider,
      Provider<ShopifyHelperInterface> shopifyHelperProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<RawIdHelperInterface> rawIdHelperProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider) {
    return new InternalSearchFeature_Companion_ProvidesShopifySearchAndDiscoveryFilterDataSourceFactory(launchDarklyFeatureFlagProvider, shopifyHelperProvider, loggerProvider, rawIdHelperProvider, belvirexConfigurationProvider);
  }

  // Static form for callers that already hold all five objects. The parameter order must match the
  // companion's provider method, and a null result still fails the check.
  public static ShopifySearchAndDiscoveryFilterDataSource providesShopifySearchAndDiscoveryFilterDataSource(LaunchDarklyFeatureFlag launchDarklyFeatureFlag,
      ShopifyHelperInterface shopifyHelper,
      LogHelperInterface logger,
      RawIdHelperInterface rawIdHelper,
      BelvirexConfigurationInterface belvirexConfiguration) {
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.providesShopifySearchAndDiscoveryFilterDataSource(launchDarklyFeatureFlag, shopifyHelper, logger, rawIdHelper, belvirexConfiguration));
  }
}
