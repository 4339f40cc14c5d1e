/*
 * Supplies the KlaviyoService that the module's klaviyoService creates from a preferences helper
 * and a Retrofit helper. The factory holds the two providers, resolves both on each get() with the
 * preferences helper first, and hands the pair to the static method. No instance is cached here,
 * so each get() yields whatever the module returns for that call.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.apiservices.KlaviyoService;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.app.utils.helpers.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IntegrationModule_Companion_KlaviyoServiceFactory implements Factory<KlaviyoService> {
  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public IntegrationModule_Companion_KlaviyoServiceFactory(Provider<PreferencesHelperInterface> preferencesHelperProvider, Provider<RetrofitHelper> retrofitHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public KlaviyoService get() {
    return klaviyoService(preferencesHelperProvider.get(), retrofitHelperProvider.get());
  }

  public static IntegrationModule_Companion_KlaviyoServiceFactory create(Provider<PreferencesHelperInterface> preferencesHelperProvider, Provider<RetrofitHelper> retrofitHelperProvider) {
    return new IntegrationModule_Companion_KlaviyoServiceFactory(preferencesHelperProvider, retrofitHelperProvider);
  }

  /**
   * Wraps the module call in a null check that throws NullPointerException, so a null service
   * never leaves this method.
   */
  public static KlaviyoService klaviyoService(PreferencesHelperInterface preferencesHelper, RetrofitHelper retrofitHelper) {
    return Preconditions.checkNotNullFromProvides(IntegrationModule.Companion.klaviyoService(preferencesHelper, retrofitHelper));
  }
}
