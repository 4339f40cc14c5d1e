/*
 * Supplies the Nosto recommendations service by passing an IntegrationHelper and a RetrofitHelper
 * to the companion's providesNostoService. Both inputs are fetched from their providers on every
 * get(), and no result is kept, so each get() calls the companion method again.
 */
package co.belvirex.app.productrecommendations.di;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.productrecommendations.nosto.apiservices.NostoProductRecommendationsService;
import co.belvirex.app.utils.helpers.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalProductRecommendationsFeature_Companion_ProvidesNostoServiceFactory implements Factory<NostoProductRecommendationsService> {
  private final Provider<IntegrationHelper> integrationHelperProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public InternalProductRecommendationsFeature_Companion_ProvidesNostoServiceFactory(
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.integrationHelperProvider = integrationHelperProvider;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public NostoProductRecommendationsService get() {
    // In the component graph this runs once for each state machine built, and once when each data
    // source's Lazy is first used.
    return providesNostoService(integrationHelperProvider.get(), retrofitHelperProvider.get());
  }

  public static InternalProductRecommendationsFeature_Companion_ProvidesNostoServiceFactory create(
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new InternalProductRecommendationsFeature_Companion_ProvidesNostoServiceFactory(integrationHelperProvider, retrofitHelperProvider);
  }

  public static NostoProductRecommendationsService providesNostoService(
      IntegrationHelper integrationHelper, RetrofitHelper retrofitHelper) {
    // Throws NullPointerException if the companion method returns null, so callers never receive a
    // null service.
    return Preconditions.checkNotNullFromProvides(InternalProductRecommendationsFeature.Companion.providesNostoService(integrationHelper, retrofitHelper));
  }
}
