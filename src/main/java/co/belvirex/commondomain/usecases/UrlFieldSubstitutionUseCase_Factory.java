/*
 * Dagger factory for UrlFieldSubstitutionUseCase. get() asks its provider for a user repository on
 * every call and builds a new use case around it, so each call returns a new instance. create
 * wraps a provider, and newInstance builds a use case directly from a repository.
 */
package co.belvirex.commondomain.usecases;

import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UrlFieldSubstitutionUseCase_Factory implements Factory<UrlFieldSubstitutionUseCase> {
  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  public UrlFieldSubstitutionUseCase_Factory(Provider<UserRepositoryInterface> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UrlFieldSubstitutionUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static UrlFieldSubstitutionUseCase_Factory create(Provider<UserRepositoryInterface> userRepositoryProvider) {
    return new UrlFieldSubstitutionUseCase_Factory(userRepositoryProvider);
  }

  public static UrlFieldSubstitutionUseCase newInstance(UserRepositoryInterface userRepository) {
    return new UrlFieldSubstitutionUseCase(userRepository);
  }
}
