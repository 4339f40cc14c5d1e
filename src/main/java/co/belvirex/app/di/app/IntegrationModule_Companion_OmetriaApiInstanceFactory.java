/*
 * Supplies an Ometria instance by fetching the integration helper from its provider on each get()
 * and passing it to the module's ometriaApiInstance.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.helpers.ometria.OmetriaIntegrationHelperInterface;

import com.android.ometriasdk.core.Ometria;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegrationModule_Companion_OmetriaApiInstanceFactory implements Factory<Ometria> {
  private final Provider<OmetriaIntegrationHelperInterface> ometriaIntegrationHelperProvider;

  /**
   * The helper provider is kept here and is called only from get().
   */
  public IntegrationModule_Companion_OmetriaApiInstanceFactory(Provider<OmetriaIntegrationHelperInterface> ometriaIntegrationHelperProvider) {
    this.ometriaIntegrationHelperProvider = ometriaIntegrationHelperProvider;
  }

  @Override
  public Ometria get() {
    return ometriaApiInstance(ometriaIntegrationHelperProvider.get());
  }

  public static IntegrationModule_Companion_OmetriaApiInstanceFactory create(Provider<OmetriaIntegrationHelperInterface> ometriaIntegrationHelperProvider) {
    return new IntegrationModule_Companion_OmetriaApiInstanceFactory(ometriaIntegrationHelperProvider);
  }

  /**
   * No null check wraps the module call, so whatever the module returns, including null, is passed
   * straight back.
   */
  public static Ometria ometriaApiInstance(OmetriaIntegrationHelperInterface ometriaIntegrationHelper) {
    return IntegrationModule.Companion.ometriaApiInstance(ometriaIntegrationHelper);
  }
}
