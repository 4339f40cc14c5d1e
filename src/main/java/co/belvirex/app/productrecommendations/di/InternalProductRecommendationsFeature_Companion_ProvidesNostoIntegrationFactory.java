/*
 * Supplies the Nosto Integration by passing an IntegrationHelper, fetched fresh on each get(), to
 * the companion's providesNostoIntegration.
 */
package co.belvirex.app.productrecommendations.di;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.commondomain.integrations.Integration;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalProductRecommendationsFeature_Companion_ProvidesNostoIntegrationFactory implements Factory<Integration> {
  private final Provider<IntegrationHelper> integrationHelperProvider;

  public InternalProductRecommendationsFeature_Companion_ProvidesNostoIntegrationFactory(
      Provider<IntegrationHelper> integrationHelperProvider) {
    this.integrationHelperProvider = integrationHelperProvider;
  }

  @Override
  public Integration get() {
    return providesNostoIntegration(integrationHelperProvider.get());
  }

  // Only stores the provider; nothing is resolved until get() runs.
  public static InternalProductRecommendationsFeature_Companion_ProvidesNostoIntegrationFactory create(
      Provider<IntegrationHelper> integrationHelperProvider) {
    return new InternalProductRecommendationsFeature_Companion_ProvidesNostoIntegrationFactory(integrationHelperProvider);
  }

  // Unlike the other provider factories in this package, this one applies no null check. Whatever
  // the companion method returns, null included, reaches the caller unchanged.
  public static Integration providesNostoIntegration(IntegrationHelper integrationHelper) {
    return InternalProductRecommendationsFeature.Companion.providesNostoIntegration(integrationHelper);
  }
}
