/*
 * Dagger factory for AddToCartFromCustomBlockUseCase. Each get() resolves the checkout repository,
 * the AddItemsToCartUseCase and the item helper from their providers, then constructs a new use
 * case. The AddItemsToCartUseCase comes from its own provider, so whether two block use cases
 * share one depends on how that provider is bound.
 */
package co.belvirex.app.utils.usecases.customblock;

import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new use case on every get() call.
 */
public final class AddToCartFromCustomBlockUseCase_Factory implements Factory<AddToCartFromCustomBlockUseCase> {
  /**
   * Supplies the repository used only to read the current checkout id.
   */
  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider;

  /**
   * Supplies the use case that does the actual merge, save and logging.
   */
  private final Provider<AddItemsToCartUseCase> addItemsToCartUseCaseProvider;

  /**
   * Supplies the helper that turns block items into CartItems.
   */
  private final Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider;

  public AddToCartFromCustomBlockUseCase_Factory(
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<AddItemsToCartUseCase> addItemsToCartUseCaseProvider,
      Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider) {
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.addItemsToCartUseCaseProvider = addItemsToCartUseCaseProvider;
    this.customBlockCartItemsHelperProvider = customBlockCartItemsHelperProvider;
  }

  @Override
  public AddToCartFromCustomBlockUseCase get() {
    // Arguments are resolved in constructor order: repository, add use case, helper.
    return newInstance(checkoutRepositoryProvider.get(), addItemsToCartUseCaseProvider.get(), customBlockCartItemsHelperProvider.get());
  }

  /**
   * Stores the providers without resolving them.
   */
  public static AddToCartFromCustomBlockUseCase_Factory create(
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<AddItemsToCartUseCase> addItemsToCartUseCaseProvider,
      Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider) {
    return new AddToCartFromCustomBlockUseCase_Factory(checkoutRepositoryProvider, addItemsToCartUseCaseProvider, customBlockCartItemsHelperProvider);
  }

  /**
   * Its parameter order must stay the same as the Kotlin constructor's.
   */
  public static AddToCartFromCustomBlockUseCase newInstance(CheckoutRepositoryInterface checkoutRepository, AddItemsToCartUseCase addItemsToCartUseCase, CustomBlockCartItemsHelper customBlockCartItemsHelper) {
    return new AddToCartFromCustomBlockUseCase(checkoutRepository, addItemsToCartUseCase, customBlockCartItemsHelper);
  }
}
