/*
 * Supplies the Nosto data source by passing the service, the session state machine and the
 * integration helper to the companion's providesNostoDataSource. The service is handed over as a
 * Lazy: it is requested from its provider only when the data source first calls get() on it, and
 * that Lazy then reuses the result. The state machine and the helper are fetched eagerly on every
 * get().
 */
package co.belvirex.app.productrecommendations.di;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.productrecommendations.nosto.apiservices.NostoProductRecommendationsService;
import co.belvirex.app.productrecommendations.nosto.datasources.NostoDataSourceInterface;
import co.belvirex.app.productrecommendations.nosto.utils.SessionStateMachine;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalProductRecommendationsFeature_Companion_ProvidesNostoDataSourceFactory implements Factory<NostoDataSourceInterface> {
  // Stored as a Provider rather than an instance so that DoubleCheck.lazy can defer resolving it.
  private final Provider<NostoProductRecommendationsService> clientProvider;

  private final Provider<SessionStateMachine> sessionStateMachineProvider;

  private final Provider<IntegrationHelper> integrationHelperProvider;

  public InternalProductRecommendationsFeature_Companion_ProvidesNostoDataSourceFactory(
      Provider<NostoProductRecommendationsService> clientProvider,
      Provider<SessionStateMachine> sessionStateMachineProvider,
      Provider<IntegrationHelper> integrationHelperProvider) {
    this.clientProvider = clientProvider;
    this.sessionStateMachineProvider = sessionStateMachineProvider;
    this.integrationHelperProvider = integrationHelperProvider;
  }

  @Override
  public NostoDataSourceInterface get() {
    // Each call wraps a new Lazy, so two data sources built by this factory never share one
    // memoized service.
    return providesNostoDataSource(DoubleCheck.lazy(clientProvider), sessionStateMachineProvider.get(), integrationHelperProvider.get());
  }

  public static InternalProductRecommendationsFeature_Companion_ProvidesNostoDataSourceFactory create(
      Provider<NostoProductRecommendationsService> clientProvider,
      Provider<SessionStateMachine> sessionStateMachineProvider,
      Provider<IntegrationHelper> integrationHelperProvider) {
    return new InternalProductRecommendationsFeature_Companion_ProvidesNostoDataSourceFactory(clientProvider, sessionStateMachineProvider, integrationHelperProvider);
  }

  // Can be called without a factory instance. A null result from the companion method becomes a
  // NullPointerException here instead of being passed on.
  public static NostoDataSourceInterface providesNostoDataSource(
      Lazy<NostoProductRecommendationsService> client, SessionStateMachine sessionStateMachine,
      IntegrationHelper integrationHelper) {
    return Preconditions.checkNotNullFromProvides(InternalProductRecommendationsFeature.Companion.providesNostoDataSource(client, sessionStateMachine, integrationHelper));
  }
}
