/*
 * Dagger factory for CustomBlockCartItemsHelper. create stores providers for its two dependencies.
 * Each get asks both providers, in constructor order, and passes the results to newInstance.
 * newInstance calls the constructor directly and can also be used without providers. The providers
 * are fixed when the factory is built.
 */
package co.belvirex.app.utils.helpers;

import co.belvirex.app.utils.dataSources.shopify.variants.ShopifyVariantsDataSource;
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomBlockCartItemsHelper_Factory implements Factory<CustomBlockCartItemsHelper> {
  /**
   * Supplies the variants source on every get.
   */
  private final Provider<ShopifyVariantsDataSource> shopifyVariantsDataSourceProvider;

  /**
   * Supplies the selling-plan use case on every get.
   */
  private final Provider<SetSellingPlanOnCartItemUseCase> setSellingPlanOnCartItemUseCaseProvider;

  public CustomBlockCartItemsHelper_Factory(
      Provider<ShopifyVariantsDataSource> shopifyVariantsDataSourceProvider,
      Provider<SetSellingPlanOnCartItemUseCase> setSellingPlanOnCartItemUseCaseProvider) {
    this.shopifyVariantsDataSourceProvider = shopifyVariantsDataSourceProvider;
    this.setSellingPlanOnCartItemUseCaseProvider = setSellingPlanOnCartItemUseCaseProvider;
  }

  @Override
  public CustomBlockCartItemsHelper get() {
    // Asks each provider anew on every call, so whether instances are shared depends on those
    // providers.
    return newInstance(shopifyVariantsDataSourceProvider.get(), setSellingPlanOnCartItemUseCaseProvider.get());
  }

  public static CustomBlockCartItemsHelper_Factory create(
      Provider<ShopifyVariantsDataSource> shopifyVariantsDataSourceProvider,
      Provider<SetSellingPlanOnCartItemUseCase> setSellingPlanOnCartItemUseCaseProvider) {
    return new CustomBlockCartItemsHelper_Factory(shopifyVariantsDataSourceProvider, setSellingPlanOnCartItemUseCaseProvider);
  }

  /**
   * Builds the helper straight from given dependencies, skipping its default arguments.
   */
  public static CustomBlockCartItemsHelper newInstance(ShopifyVariantsDataSource shopifyVariantsDataSource, SetSellingPlanOnCartItemUseCase setSellingPlanOnCartItemUseCase) {
    return new CustomBlockCartItemsHelper(shopifyVariantsDataSource, setSellingPlanOnCartItemUseCase);
  }
}
