/*
 * Builds DataOptOutViewModel instances for Dagger from six providers: a versions repository, a
 * user-tracking toggle use case, a preferences helper, a user repository, a resource repository
 * and a coroutine scope. create or the constructor keeps the providers. get asks each provider for
 * an instance in field order and forwards the results to newInstance, which alone calls the
 * DataOptOutViewModel constructor.
 */
package co.belvirex.app.account.modules.usersettings;

import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import co.belvirex.app.utils.repositories.versions.VersionsRepositoryInterface;
import co.belvirex.app.utils.usecases.user.ToggleUserTrackingUseCaseInterface;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class DataOptOutViewModel_Factory implements Factory<DataOptOutViewModel> {
  private final Provider<VersionsRepositoryInterface> versionsRepositoryProvider;

  private final Provider<ToggleUserTrackingUseCaseInterface> toggleUserTrackingProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  private final Provider<ResourceRepositoryInterface> resourceRepositoryProvider;

  /**
   * Supplies the CoroutineScope that is handed to the view model as applicationScope. Which scope
   * this is, and how long it lives, is decided where this provider is bound, not here.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  /**
   * Only stores references; no provider is touched until get.
   */
  public DataOptOutViewModel_Factory(
      Provider<VersionsRepositoryInterface> versionsRepositoryProvider,
      Provider<ToggleUserTrackingUseCaseInterface> toggleUserTrackingProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.versionsRepositoryProvider = versionsRepositoryProvider;
    this.toggleUserTrackingProvider = toggleUserTrackingProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public DataOptOutViewModel get() {
    // Resolves all six providers on each call, left to right, starting with the versions
    // repository and ending with the scope. An exception from any provider stops the later ones
    // from being called, and no view model is returned.
    return newInstance(versionsRepositoryProvider.get(), toggleUserTrackingProvider.get(), preferencesHelperProvider.get(), userRepositoryProvider.get(), resourceRepositoryProvider.get(), applicationScopeProvider.get());
  }

  public static DataOptOutViewModel_Factory create(
      Provider<VersionsRepositoryInterface> versionsRepositoryProvider,
      Provider<ToggleUserTrackingUseCaseInterface> toggleUserTrackingProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new DataOptOutViewModel_Factory(versionsRepositoryProvider, toggleUserTrackingProvider, preferencesHelperProvider, userRepositoryProvider, resourceRepositoryProvider, applicationScopeProvider);
  }

  /**
   * Static path for callers that already hold all six dependencies. The parameter order must
   * mirror DataOptOutViewModel's constructor, and get depends on that same order.
   */
  public static DataOptOutViewModel newInstance(
      VersionsRepositoryInterface versionsRepository,
      ToggleUserTrackingUseCaseInterface toggleUserTracking,
      PreferencesHelperInterface preferencesHelper, UserRepositoryInterface userRepository,
      ResourceRepositoryInterface resourceRepository, CoroutineScope applicationScope) {
    return new DataOptOutViewModel(versionsRepository, toggleUserTracking, preferencesHelper, userRepository, resourceRepository, applicationScope);
  }
}
