/*
 * Supplies ShopifyAuthenticateUserUseCase objects to Dagger, building each from a user repository
 * taken from a provider. get() asks the provider at call time and passes the result to
 * newInstance, which always constructs a new use case.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopifyAuthenticateUserUseCase_Factory implements Factory<ShopifyAuthenticateUserUseCase> {
  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  public ShopifyAuthenticateUserUseCase_Factory(
      Provider<UserRepositoryInterface> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ShopifyAuthenticateUserUseCase get() {
    // The repository is fetched on every call rather than stored, so the provider's own scoping
    // decides whether instances share it.
    return newInstance(userRepositoryProvider.get());
  }

  public static ShopifyAuthenticateUserUseCase_Factory create(
      Provider<UserRepositoryInterface> userRepositoryProvider) {
    return new ShopifyAuthenticateUserUseCase_Factory(userRepositoryProvider);
  }

  public static ShopifyAuthenticateUserUseCase newInstance(
      UserRepositoryInterface userRepository) {
    return new ShopifyAuthenticateUserUseCase(userRepository);
  }
}
