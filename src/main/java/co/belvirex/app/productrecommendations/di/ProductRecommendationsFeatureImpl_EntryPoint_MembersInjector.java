/*
 * Writes a ProductRecommendationsFeatureImplFactory into an EntryPoint's factory field. It does
 * this either through injectMembers, using the stored provider, or through the static
 * injectFactory when a value is already in hand.
 */
package co.belvirex.app.productrecommendations.di;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductRecommendationsFeatureImpl_EntryPoint_MembersInjector implements MembersInjector<ProductRecommendationsFeatureImpl.EntryPoint> {
  private final Provider<ProductRecommendationsFeatureImpl.ProductRecommendationsFeatureImplFactory> factoryProvider;

  public ProductRecommendationsFeatureImpl_EntryPoint_MembersInjector(
      Provider<ProductRecommendationsFeatureImpl.ProductRecommendationsFeatureImplFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ProductRecommendationsFeatureImpl.EntryPoint> create(
      Provider<ProductRecommendationsFeatureImpl.ProductRecommendationsFeatureImplFactory> factoryProvider) {
    return new ProductRecommendationsFeatureImpl_EntryPoint_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ProductRecommendationsFeatureImpl.EntryPoint instance) {
    // Asks the provider again on every call; with the component's InstanceFactory, the answer is
    // the same factory each time.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ProductRecommendationsFeatureImpl.EntryPoint instance,
      ProductRecommendationsFeatureImpl.ProductRecommendationsFeatureImplFactory factory) {
    // Plain field assignment, so EntryPoint.factory must stay non-private and visible in this
    // package; any earlier value is overwritten.
    instance.factory = factory;
  }
}
