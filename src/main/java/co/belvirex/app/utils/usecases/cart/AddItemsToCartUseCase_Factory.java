/*
 * Dagger factory for AddItemsToCartUseCase. It holds one provider for each constructor argument.
 * get() resolves all three on every call and builds a new use case through newInstance. create()
 * only stores providers, and newInstance() calls the constructor with values that are already
 * resolved.
 */
package co.belvirex.app.utils.usecases.cart;

import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() call returns a new use case. Whether its dependencies are shared depends on the
 * providers.
 */
public final class AddItemsToCartUseCase_Factory implements Factory<AddItemsToCartUseCase> {
  /**
   * Supplies the first constructor argument. The three providers are kept in the same order as the
   * constructor's parameters.
   */
  private final Provider<CartRepositoryInterface> cartRepositoryProvider;

  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider;

  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  public AddItemsToCartUseCase_Factory(
      Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public AddItemsToCartUseCase get() {
    // The providers are asked in constructor order: cart repository, checkout repository,
    // analytics. Any exception a provider throws leaves get() unchanged and reaches the caller.
    return newInstance(cartRepositoryProvider.get(), checkoutRepositoryProvider.get(), analyticsHelperProvider.get());
  }

  /**
   * Does not call any provider. Nothing is resolved until get() runs.
   */
  public static AddItemsToCartUseCase_Factory create(
      Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider) {
    return new AddItemsToCartUseCase_Factory(cartRepositoryProvider, checkoutRepositoryProvider, analyticsHelperProvider);
  }

  /**
   * If the constructor's parameters change, this call and the fields above must change with them.
   */
  public static AddItemsToCartUseCase newInstance(CartRepositoryInterface cartRepository, CheckoutRepositoryInterface checkoutRepository, AnalyticsInterface analyticsHelper) {
    return new AddItemsToCartUseCase(cartRepository, checkoutRepository, analyticsHelper);
  }
}
