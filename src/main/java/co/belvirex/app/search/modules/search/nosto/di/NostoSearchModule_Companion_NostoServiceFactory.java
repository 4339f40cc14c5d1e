/*
 * Dagger Factory for NostoService. get() resolves the NostoSearchIntegration from its provider and
 * hands it to the nostoService method on NostoSearchModule's companion, which returns the service.
 * Nothing is cached, so each get() resolves the integration and calls that method again. The
 * static nostoService lets a caller that already holds an integration skip the provider.
 */
package co.belvirex.app.search.modules.search.nosto.di;

import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration;
import co.belvirex.multiplatform.services.nosto.NostoService;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NostoSearchModule_Companion_NostoServiceFactory implements Factory<NostoService> {
  private final Provider<NostoSearchIntegration> nostoSearchIntegrationProvider;

  public NostoSearchModule_Companion_NostoServiceFactory(Provider<NostoSearchIntegration> nostoSearchIntegrationProvider) {
    this.nostoSearchIntegrationProvider = nostoSearchIntegrationProvider;
  }

  @Override
  public NostoService get() {
    return nostoService(nostoSearchIntegrationProvider.get());
  }

  public static NostoSearchModule_Companion_NostoServiceFactory create(Provider<NostoSearchIntegration> nostoSearchIntegrationProvider) {
    return new NostoSearchModule_Companion_NostoServiceFactory(nostoSearchIntegrationProvider);
  }

  public static NostoService nostoService(NostoSearchIntegration nostoSearchIntegration) {
    return NostoSearchModule.Companion.nostoService(nostoSearchIntegration);
  }
}
