/*
 * Builds AccountLegalDisclaimerUseCase objects from three providers: a resource repository, a
 * versions repository and an app-config repository. The constructor keeps the providers. Each
 * get() pulls all three at call time and passes them through newInstance to the use case
 * constructor, so every call returns a new object.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import co.belvirex.app.utils.repositories.versions.VersionsRepositoryInterface;
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountLegalDisclaimerUseCase_Factory implements Factory<AccountLegalDisclaimerUseCase> {
  private final Provider<ResourceRepositoryInterface> resourceRepositoryProvider;

  private final Provider<VersionsRepositoryInterface> versionsRepositoryProvider;

  private final Provider<AppConfigRepositoryInterface> appConfigRepositoryProvider;

  public AccountLegalDisclaimerUseCase_Factory(
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<VersionsRepositoryInterface> versionsRepositoryProvider,
      Provider<AppConfigRepositoryInterface> appConfigRepositoryProvider) {
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.versionsRepositoryProvider = versionsRepositoryProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public AccountLegalDisclaimerUseCase get() {
    // Providers are queried left to right on every call, resources first and app config last, and
    // a throw from one skips the rest.
    return newInstance(resourceRepositoryProvider.get(), versionsRepositoryProvider.get(), appConfigRepositoryProvider.get());
  }

  public static AccountLegalDisclaimerUseCase_Factory create(
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<VersionsRepositoryInterface> versionsRepositoryProvider,
      Provider<AppConfigRepositoryInterface> appConfigRepositoryProvider) {
    return new AccountLegalDisclaimerUseCase_Factory(resourceRepositoryProvider, versionsRepositoryProvider, appConfigRepositoryProvider);
  }

  /**
   * Does the same construction as get(), but for callers that already hold the three repositories.
   */
  public static AccountLegalDisclaimerUseCase newInstance(
      ResourceRepositoryInterface resourceRepository,
      VersionsRepositoryInterface versionsRepository,
      AppConfigRepositoryInterface appConfigRepository) {
    return new AccountLegalDisclaimerUseCase(resourceRepository, versionsRepository, appConfigRepository);
  }
}
