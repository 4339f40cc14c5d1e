/*
 * Builds the search data source that search queries go through by handing a Nosto search, a
 * feature flag client and a Shopify search provider to the companion's provider method. The Nosto
 * search and the flag client are resolved to objects first. The Shopify provider goes in still
 * unresolved, so whether and when a Shopify data source is built is left to the companion method.
 * Nothing here caches the result, so every get() reaches the companion method again. Dagger's null
 * check turns a null result into a NullPointerException.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.search.modules.search.nosto.NostoSearch;
import co.belvirex.app.search.utils.datasources.search.shopify.ShopifySearchDataSource;
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface;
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
public final class InternalSearchFeature_Companion_ProvidesSearchDataSourceFactory implements Factory<SearchDataSourceInterface> {
  private final Provider<NostoSearch> nostoSearchProvider;

  private final Provider<ShopifySearchDataSource> shopifySearchDataSourceProvider;

  private final Provider<LaunchDarklyFeatureFlag> launchDarklyFeatureFlagProvider;

  public InternalSearchFeature_Companion_ProvidesSearchDataSourceFactory(Provider<NostoSearch> nostoSearchProvider,
      Provider<ShopifySearchDataSource> shopifySearchDataSourceProvider,
      Provider<LaunchDarklyFeatureFlag> launchDarklyFeatureFlagProvider) {
    this.nostoSearchProvider = nostoSearchProvider;
    this.shopifySearchDataSourceProvider = shopifySearchDataSourceProvider;
    this.launchDarklyFeatureFlagProvider = launchDarklyFeatureFlagProvider;
  }

  @Override
  public SearchDataSourceInterface get() {
    // Only two of the three providers are called here. The Shopify one is passed through as a
    // Provider, so an exception from building it can only surface inside the companion method.
    return providesSearchDataSource(nostoSearchProvider.get(), shopifySearchDataSourceProvider, launchDarklyFeatureFlagProvider.get());
  }

  public static InternalSearchFeature_Companion_ProvidesSearchDataSourceFactory create(Provider<NostoSearch> nostoSearchProvider,
      Provider<ShopifySearchDataSource> shopifySearchDataSourceProvider,
      Provider<LaunchDarklyFeatureFlag> launchDarklyFeatureFlagProvider) {
    return new InternalSearchFeature_Companion_ProvidesSearchDataSourceFactory(nostoSearchProvider, shopifySearchDataSourceProvider, launchDarklyFeatureFlagProvider);
  }

  // Static form for callers that already hold the Nosto search and flag client. It applies the
  // same null check as get().
  public static SearchDataSourceInterface providesSearchDataSource(NostoSearch nostoSearch,
      Provider<ShopifySearchDataSource> shopifySearchDataSourceProvider,
      LaunchDarklyFeatureFlag launchDarklyFeatureFlag) {
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.providesSearchDataSource(nostoSearch, shopifySearchDataSourceProvider, launchDarklyFeatureFlag));
  }
}
