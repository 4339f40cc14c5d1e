/*
 * Supplies a NostoSearchIntegration derived from an IntegrationHelper. Each get() fetches the
 * helper from its provider and passes it to the module's providesNostoSearchIntegration.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegrationModule_Companion_ProvidesNostoSearchIntegrationFactory implements Factory<NostoSearchIntegration> {
  private final Provider<IntegrationHelper> integrationHelperProvider;

  /**
   * Because the factory stores the provider rather than a helper, each get() uses whatever
   * IntegrationHelper the provider returns at that moment.
   */
  public IntegrationModule_Companion_ProvidesNostoSearchIntegrationFactory(Provider<IntegrationHelper> integrationHelperProvider) {
    this.integrationHelperProvider = integrationHelperProvider;
  }

  @Override
  public NostoSearchIntegration get() {
    return providesNostoSearchIntegration(integrationHelperProvider.get());
  }

  public static IntegrationModule_Companion_ProvidesNostoSearchIntegrationFactory create(Provider<IntegrationHelper> integrationHelperProvider) {
    return new IntegrationModule_Companion_ProvidesNostoSearchIntegrationFactory(integrationHelperProvider);
  }

  /**
   * The module's result is returned without a null check, so a null integration from the module
   * reaches callers unchanged.
   */
  public static NostoSearchIntegration providesNostoSearchIntegration(IntegrationHelper integrationHelper) {
    return IntegrationModule.Companion.providesNostoSearchIntegration(integrationHelper);
  }
}
