/*
 * Implements ProductRecommendationsFeatureImplFactory by forwarding each create(dependencies) to a
 * ProductRecommendationsFeatureImpl_Factory. The caller supplies the Dependencies, and the graph
 * supplies everything else.
 */
package co.belvirex.app.productrecommendations.di;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductRecommendationsFeatureImpl_ProductRecommendationsFeatureImplFactory_Impl implements ProductRecommendationsFeatureImpl.ProductRecommendationsFeatureImplFactory {
  private final ProductRecommendationsFeatureImpl_Factory delegateFactory;

  ProductRecommendationsFeatureImpl_ProductRecommendationsFeatureImplFactory_Impl(
      ProductRecommendationsFeatureImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProductRecommendationsFeatureImpl create(
      ProductRecommendationsFeatureInterface.Dependencies dependencies) {
    // Passes the caller's Dependencies through unchanged; the repository and helper are resolved
    // inside the delegate at this moment.
    return delegateFactory.get(dependencies);
  }

  // Wraps one new instance in InstanceFactory, so the returned provider gives back that same
  // object on every get().
  public static Provider<ProductRecommendationsFeatureImpl.ProductRecommendationsFeatureImplFactory> create(
      ProductRecommendationsFeatureImpl_Factory delegateFactory) {
    return InstanceFactory.create(new ProductRecommendationsFeatureImpl_ProductRecommendationsFeatureImplFactory_Impl(delegateFactory));
  }
}
