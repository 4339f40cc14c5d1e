/*
 * Dagger factory that builds a NostoSearchRecommendations from the NostoService its provider
 * supplies.
 */
package co.belvirex.app.search.utils.datasources.recommendedsearches;

import co.belvirex.multiplatform.services.nosto.NostoService;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NostoSearchRecommendations_Factory implements Factory<NostoSearchRecommendations> {
  private final Provider<NostoService> searchServiceProvider;

  public NostoSearchRecommendations_Factory(Provider<NostoService> searchServiceProvider) {
    this.searchServiceProvider = searchServiceProvider;
  }

  @Override
  public NostoSearchRecommendations get() {
    // Each call asks the provider again, so whether instances share one service depends on how the
    // provider is scoped.
    return newInstance(searchServiceProvider.get());
  }

  public static NostoSearchRecommendations_Factory create(Provider<NostoService> searchServiceProvider) {
    return new NostoSearchRecommendations_Factory(searchServiceProvider);
  }

  // Builds directly from a given service, for callers that hold no provider.
  public static NostoSearchRecommendations newInstance(NostoService searchService) {
    return new NostoSearchRecommendations(searchService);
  }
}
