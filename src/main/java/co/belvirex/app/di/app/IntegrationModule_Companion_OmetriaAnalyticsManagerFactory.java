/*
 * Supplies an OmetriaAnalyticsManager built from a deferred Ometria instance and an
 * IntegrationHelper. get() wraps the Ometria provider in a Lazy instead of resolving it, while the
 * integration helper is fetched at once. Both go to the static method, which delegates to the
 * module and rejects a null result with NullPointerException.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.analytics.managers.OmetriaAnalyticsManager;
import co.belvirex.app.models.settings.integrations.IntegrationHelper;

import com.android.ometriasdk.core.Ometria;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IntegrationModule_Companion_OmetriaAnalyticsManagerFactory implements Factory<OmetriaAnalyticsManager> {
  private final Provider<Ometria> ometriaApiProvider;

  private final Provider<IntegrationHelper> integrationHelperProvider;

  public IntegrationModule_Companion_OmetriaAnalyticsManagerFactory(Provider<Ometria> ometriaApiProvider, Provider<IntegrationHelper> integrationHelperProvider) {
    this.ometriaApiProvider = ometriaApiProvider;
    this.integrationHelperProvider = integrationHelperProvider;
  }

  @Override
  public OmetriaAnalyticsManager get() {
    // DoubleCheck.lazy defers the Ometria lookup until the Lazy's get() is first called, then
    // caches that value. Each factory get() makes a new Lazy, so separate managers each resolve
    // Ometria on their own.
    return ometriaAnalyticsManager(DoubleCheck.lazy(ometriaApiProvider), integrationHelperProvider.get());
  }

  public static IntegrationModule_Companion_OmetriaAnalyticsManagerFactory create(Provider<Ometria> ometriaApiProvider, Provider<IntegrationHelper> integrationHelperProvider) {
    return new IntegrationModule_Companion_OmetriaAnalyticsManagerFactory(ometriaApiProvider, integrationHelperProvider);
  }

  public static OmetriaAnalyticsManager ometriaAnalyticsManager(Lazy<Ometria> ometriaApi, IntegrationHelper integrationHelper) {
    return Preconditions.checkNotNullFromProvides(IntegrationModule.Companion.ometriaAnalyticsManager(ometriaApi, integrationHelper));
  }
}
