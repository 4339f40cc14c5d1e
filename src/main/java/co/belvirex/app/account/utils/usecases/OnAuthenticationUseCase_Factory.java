/*
 * Builds OnAuthenticationUseCase objects from seven collaborators: the user-parse repository,
 * analytics, cart, wishlist and checkout repositories, a web bridge page cache and an
 * IterableIntegrationHelperInterface. The providers are captured once and read only inside get().
 * get() resolves all seven and hands them to newInstance and then the constructor.
 * AuthenticateUserUseCase_Factory and CreateAccountAndAuthenticateUseCase_Factory both take a
 * provider of this use case. If that provider builds a new object on each call, every one of their
 * get() calls resolves all seven dependencies again.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.app.account.utils.repositories.UserParseRepositoryInterface;
import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface;
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnAuthenticationUseCase_Factory implements Factory<OnAuthenticationUseCase> {
  /**
   * Typed as the UserParseRepositoryInterface binding. UserParseRepository_Factory builds one
   * implementation, and whether that implementation backs this provider depends on how the
   * component binds it.
   */
  private final Provider<UserParseRepositoryInterface> userParseRepositoryProvider;

  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  private final Provider<CartRepositoryInterface> cartRepositoryProvider;

  private final Provider<WishlistRepositoryInterface> wishlistRepositoryProvider;

  private final Provider<WebBridgePageCacheInterface> webBridgePageCacheProvider;

  private final Provider<IterableIntegrationHelperInterface> iterableIntegrationHelperProvider;

  /**
   * Checkout is declared last, and get(), newInstance and the constructor all keep this same field
   * order for the seven dependencies.
   */
  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider;

  public OnAuthenticationUseCase_Factory(
      Provider<UserParseRepositoryInterface> userParseRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<WishlistRepositoryInterface> wishlistRepositoryProvider,
      Provider<WebBridgePageCacheInterface> webBridgePageCacheProvider,
      Provider<IterableIntegrationHelperInterface> iterableIntegrationHelperProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider) {
    this.userParseRepositoryProvider = userParseRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.wishlistRepositoryProvider = wishlistRepositoryProvider;
    this.webBridgePageCacheProvider = webBridgePageCacheProvider;
    this.iterableIntegrationHelperProvider = iterableIntegrationHelperProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
  }

  @Override
  public OnAuthenticationUseCase get() {
    // All seven provider calls run left to right before the use case exists. If, for example, the
    // wishlist provider throws, the cart object already resolved is discarded, the remaining
    // providers are skipped and no use case is returned.
    return newInstance(userParseRepositoryProvider.get(), analyticsHelperProvider.get(), cartRepositoryProvider.get(), wishlistRepositoryProvider.get(), webBridgePageCacheProvider.get(), iterableIntegrationHelperProvider.get(), checkoutRepositoryProvider.get());
  }

  public static OnAuthenticationUseCase_Factory create(
      Provider<UserParseRepositoryInterface> userParseRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<WishlistRepositoryInterface> wishlistRepositoryProvider,
      Provider<WebBridgePageCacheInterface> webBridgePageCacheProvider,
      Provider<IterableIntegrationHelperInterface> iterableIntegrationHelperProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider) {
    return new OnAuthenticationUseCase_Factory(userParseRepositoryProvider, analyticsHelperProvider, cartRepositoryProvider, wishlistRepositoryProvider, webBridgePageCacheProvider, iterableIntegrationHelperProvider, checkoutRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold all seven objects, with no provider
   * lookups.
   */
  public static OnAuthenticationUseCase newInstance(
      UserParseRepositoryInterface userParseRepository, AnalyticsInterface analyticsHelper,
      CartRepositoryInterface cartRepository, WishlistRepositoryInterface wishlistRepository,
      WebBridgePageCacheInterface webBridgePageCache,
      IterableIntegrationHelperInterface iterableIntegrationHelper,
      CheckoutRepositoryInterface checkoutRepository) {
    return new OnAuthenticationUseCase(userParseRepository, analyticsHelper, cartRepository, wishlistRepository, webBridgePageCache, iterableIntegrationHelper, checkoutRepository);
  }
}
