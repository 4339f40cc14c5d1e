/*
 * Supplies the IterableApiService that the module's iterableService builds from a preferences
 * helper and a Retrofit helper. Both providers are stored at construction and queried only when
 * get() runs, preferences first and then Retrofit. After that, the static method delegates to the
 * module.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.app.utils.helpers.RetrofitHelper;
import co.belvirex.app.utils.iterable.IterableApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IntegrationModule_Companion_IterableServiceFactory implements Factory<IterableApiService> {
  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public IntegrationModule_Companion_IterableServiceFactory(Provider<PreferencesHelperInterface> preferencesHelperProvider, Provider<RetrofitHelper> retrofitHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public IterableApiService get() {
    return iterableService(preferencesHelperProvider.get(), retrofitHelperProvider.get());
  }

  public static IntegrationModule_Companion_IterableServiceFactory create(Provider<PreferencesHelperInterface> preferencesHelperProvider, Provider<RetrofitHelper> retrofitHelperProvider) {
    return new IntegrationModule_Companion_IterableServiceFactory(preferencesHelperProvider, retrofitHelperProvider);
  }

  /**
   * Can be called without a factory instance, and a null service from the module raises
   * NullPointerException here rather than later where the service is used.
   */
  public static IterableApiService iterableService(PreferencesHelperInterface preferencesHelper, RetrofitHelper retrofitHelper) {
    return Preconditions.checkNotNullFromProvides(IntegrationModule.Companion.iterableService(preferencesHelper, retrofitHelper));
  }
}
