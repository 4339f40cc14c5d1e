/*
 * Supplies ShopifyCreateUserAndAuthenticateUseCase objects to Dagger, combining a user repository
 * with a ShopifyAuthenticateUserUseCase, both taken from providers. get() resolves the two
 * providers and hands the results to newInstance, which always constructs a new object. create
 * wraps providers into a factory, while newInstance builds directly from values that are already
 * resolved.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopifyCreateUserAndAuthenticateUseCase_Factory implements Factory<ShopifyCreateUserAndAuthenticateUseCase> {
  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  /**
   * Stored as a provider and not as a value, so no authenticate use case is obtained until get()
   * first runs.
   */
  private final Provider<ShopifyAuthenticateUserUseCase> shopifyAuthenticateUserUseCaseProvider;

  public ShopifyCreateUserAndAuthenticateUseCase_Factory(
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<ShopifyAuthenticateUserUseCase> shopifyAuthenticateUserUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.shopifyAuthenticateUserUseCaseProvider = shopifyAuthenticateUserUseCaseProvider;
  }

  @Override
  public ShopifyCreateUserAndAuthenticateUseCase get() {
    // Both providers are asked again on each call, the repository first, so two get() calls
    // produce two separate use cases.
    return newInstance(userRepositoryProvider.get(), shopifyAuthenticateUserUseCaseProvider.get());
  }

  public static ShopifyCreateUserAndAuthenticateUseCase_Factory create(
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<ShopifyAuthenticateUserUseCase> shopifyAuthenticateUserUseCaseProvider) {
    return new ShopifyCreateUserAndAuthenticateUseCase_Factory(userRepositoryProvider, shopifyAuthenticateUserUseCaseProvider);
  }

  public static ShopifyCreateUserAndAuthenticateUseCase newInstance(
      UserRepositoryInterface userRepository,
      ShopifyAuthenticateUserUseCase shopifyAuthenticateUserUseCase) {
    // The repository comes first and the authenticate use case second, matching the order of the
    // constructor's parameters.
    return new ShopifyCreateUserAndAuthenticateUseCase(userRepository, shopifyAuthenticateUserUseCase);
  }
}
