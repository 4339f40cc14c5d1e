/*
 * Supplies the session state machine from five inputs: the session DataStore, the Nosto service, a
 * log helper, the user repository and the app-switch repository. It passes them to the companion's
 * providesNostoSessionStateMachine. All five are taken eagerly on each get(), left to right in
 * parameter order. An exception from any one of them, such as a null from the component-backed
 * app-switch provider, stops construction before the companion method runs. No instance is kept,
 * so each get() makes a new call.
 */
package co.belvirex.app.productrecommendations.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import co.belvirex.app.productrecommendations.nosto.apiservices.NostoProductRecommendationsService;
import co.belvirex.app.productrecommendations.nosto.utils.SessionStateMachine;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalProductRecommendationsFeature_Companion_ProvidesNostoSessionStateMachineFactory implements Factory<SessionStateMachine> {
  // Preferences DataStore for the session; in the component it is derived from the Application
  // context.
  private final Provider<DataStore<Preferences>> nostoSessionDataStoreProvider;

  // Requested directly, not as a Lazy as in the data-source factory, so building a state machine
  // also calls for a service right away.
  private final Provider<NostoProductRecommendationsService> clientProvider;

  private final Provider<LogHelperInterface> logHelperInterfaceProvider;

  private final Provider<UserRepositoryInterface> userRepositoryInterfaceProvider;

  // In the component this resolves through RepositoryComponent.getAppSwitchRepository() on each
  // get().
  private final Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider;

  public InternalProductRecommendationsFeature_Companion_ProvidesNostoSessionStateMachineFactory(
      Provider<DataStore<Preferences>> nostoSessionDataStoreProvider,
      Provider<NostoProductRecommendationsService> clientProvider,
      Provider<LogHelperInterface> logHelperInterfaceProvider,
      Provider<UserRepositoryInterface> userRepositoryInterfaceProvider,
      Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider) {
    this.nostoSessionDataStoreProvider = nostoSessionDataStoreProvider;
    this.clientProvider = clientProvider;
    this.logHelperInterfaceProvider = logHelperInterfaceProvider;
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.appSwitchRepositoryProvider = appSwitchRepositoryProvider;
  }

  @Override
  public SessionStateMachine get() {
    return providesNostoSessionStateMachine(nostoSessionDataStoreProvider.get(), clientProvider.get(), logHelperInterfaceProvider.get(), userRepositoryInterfaceProvider.get(), appSwitchRepositoryProvider.get());
  }

  public static InternalProductRecommendationsFeature_Companion_ProvidesNostoSessionStateMachineFactory create(
      Provider<DataStore<Preferences>> nostoSessionDataStoreProvider,
      Provider<NostoProductRecommendationsService> clientProvider,
      Provider<LogHelperInterface> logHelperInterfaceProvider,
      Provider<UserRepositoryInterface> userRepositoryInterfaceProvider,
      Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider) {
    return new InternalProductRecommendationsFeature_Companion_ProvidesNostoSessionStateMachineFactory(nostoSessionDataStoreProvider, clientProvider, logHelperInterfaceProvider, userRepositoryInterfaceProvider, appSwitchRepositoryProvider);
  }

  public static SessionStateMachine providesNostoSessionStateMachine(
      DataStore<Preferences> nostoSessionDataStore, NostoProductRecommendationsService client,
      LogHelperInterface logHelper, UserRepositoryInterface userRepository,
      AppSwitchRepositoryInterface appSwitchRepository) {
    // A null from the companion method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(InternalProductRecommendationsFeature.Companion.providesNostoSessionStateMachine(nostoSessionDataStore, client, logHelper, userRepository, appSwitchRepository));
  }
}
