/*
 * Dagger factory that yields a SailthruIntegration by taking an IntegrationHelper from its
 * provider at each get and handing it to IntegrationModule.Companion. Because it holds a provider,
 * create builds a new factory each time instead of sharing one.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.models.sailthru.SailthruIntegration;
import co.belvirex.app.models.settings.integrations.IntegrationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegrationModule_Companion_ProvidesSailthruMarketingFactory implements Factory<SailthruIntegration> {
  private final Provider<IntegrationHelper> integrationHelperProvider;

  public IntegrationModule_Companion_ProvidesSailthruMarketingFactory(
      Provider<IntegrationHelper> integrationHelperProvider) {
    this.integrationHelperProvider = integrationHelperProvider;
  }

  @Override
  public SailthruIntegration get() {
    // The helper is fetched on every get, so whether calls share one helper depends on how the
    // supplied provider is scoped.
    return providesSailthruMarketing(integrationHelperProvider.get());
  }

  public static IntegrationModule_Companion_ProvidesSailthruMarketingFactory create(
      Provider<IntegrationHelper> integrationHelperProvider) {
    return new IntegrationModule_Companion_ProvidesSailthruMarketingFactory(integrationHelperProvider);
  }

  /**
   * Static entry that lets a component call the module directly with an already-resolved helper,
   * bypassing the factory instance.
   */
  public static SailthruIntegration providesSailthruMarketing(IntegrationHelper integrationHelper) {
    return IntegrationModule.Companion.providesSailthruMarketing(integrationHelper);
  }
}
