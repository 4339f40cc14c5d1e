/*
 * Dagger factory for RemoveCustomBlockCartItemsUseCase. It keeps one provider per constructor
 * argument, resolves all four on each get(), and builds a new use case. The constructor order here
 * is cart repository, item helper, analytics, checkout repository. That differs from the add use
 * case, so every call in this file must follow this order.
 */
package co.belvirex.app.utils.usecases.customblock;

import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() returns a new instance.
 */
public final class RemoveCustomBlockCartItemsUseCase_Factory implements Factory<RemoveCustomBlockCartItemsUseCase> {
  /**
   * Supplies the repository whose products are read and replaced.
   */
  private final Provider<CartRepositoryInterface> cartRepositoryProvider;

  /**
   * Supplies the helper that turns block items into CartItems for matching.
   */
  private final Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider;

  /**
   * Supplies the analytics used for one removal event per matched line.
   */
  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  /**
   * Supplies the repository read for the checkout id and updated after the save.
   */
  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider;

  public RemoveCustomBlockCartItemsUseCase_Factory(
      Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.customBlockCartItemsHelperProvider = customBlockCartItemsHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
  }

  @Override
  public RemoveCustomBlockCartItemsUseCase get() {
    // Providers are resolved in constructor order. An exception from any of them reaches the
    // caller, and no instance is built.
    return newInstance(cartRepositoryProvider.get(), customBlockCartItemsHelperProvider.get(), analyticsHelperProvider.get(), checkoutRepositoryProvider.get());
  }

  /**
   * Stores the providers without resolving them.
   */
  public static RemoveCustomBlockCartItemsUseCase_Factory create(
      Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider) {
    return new RemoveCustomBlockCartItemsUseCase_Factory(cartRepositoryProvider, customBlockCartItemsHelperProvider, analyticsHelperProvider, checkoutRepositoryProvider);
  }

  /**
   * The checkout repository comes last here, as in the Kotlin constructor. Swapping it with an
   * interface of the same type would still compile, so keep the order exact.
   */
  public static RemoveCustomBlockCartItemsUseCase newInstance(CartRepositoryInterface cartRepository, CustomBlockCartItemsHelper customBlockCartItemsHelper, AnalyticsInterface analyticsHelper, CheckoutRepositoryInterface checkoutRepository) {
    return new RemoveCustomBlockCartItemsUseCase(cartRepository, customBlockCartItemsHelper, analyticsHelper, checkoutRepository);
  }
}
