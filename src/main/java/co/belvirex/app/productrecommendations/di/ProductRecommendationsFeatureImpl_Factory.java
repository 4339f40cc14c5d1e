/*
 * Builds ProductRecommendationsFeatureImpl from one caller-supplied Dependencies value plus a
 * repository and an IntegrationHelper drawn from providers. It is not a Provider, because get()
 * needs that argument. ProductRecommendationsFeatureImplFactory_Impl wraps it and exposes it to
 * callers as create(dependencies).
 */
package co.belvirex.app.productrecommendations.di;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.productrecommendations.repositories.ProductRecommendationsRepositoryInterface;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductRecommendationsFeatureImpl_Factory {
  private final Provider<ProductRecommendationsRepositoryInterface> productRecommendationsRepositoryProvider;

  private final Provider<IntegrationHelper> integrationHelperProvider;

  public ProductRecommendationsFeatureImpl_Factory(
      Provider<ProductRecommendationsRepositoryInterface> productRecommendationsRepositoryProvider,
      Provider<IntegrationHelper> integrationHelperProvider) {
    this.productRecommendationsRepositoryProvider = productRecommendationsRepositoryProvider;
    this.integrationHelperProvider = integrationHelperProvider;
  }

  public ProductRecommendationsFeatureImpl get(
      ProductRecommendationsFeatureInterface.Dependencies dependencies) {
    // Both providers are asked on every call, so each feature built gets whatever repository and
    // helper they yield at that moment; nothing is cached.
    return newInstance(dependencies, productRecommendationsRepositoryProvider.get(), integrationHelperProvider.get());
  }

  public static ProductRecommendationsFeatureImpl_Factory create(
      Provider<ProductRecommendationsRepositoryInterface> productRecommendationsRepositoryProvider,
      Provider<IntegrationHelper> integrationHelperProvider) {
    return new ProductRecommendationsFeatureImpl_Factory(productRecommendationsRepositoryProvider, integrationHelperProvider);
  }

  // Calls the constructor with no null checks of its own, passing dependencies through exactly as
  // given.
  public static ProductRecommendationsFeatureImpl newInstance(
      ProductRecommendationsFeatureInterface.Dependencies dependencies,
      ProductRecommendationsRepositoryInterface productRecommendationsRepository,
      IntegrationHelper integrationHelper) {
    return new ProductRecommendationsFeatureImpl(dependencies, productRecommendationsRepository, integrationHelper);
  }
}
