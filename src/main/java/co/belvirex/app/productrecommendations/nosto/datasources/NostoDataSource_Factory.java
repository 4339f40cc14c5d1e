/*
 * Builds NostoDataSource instances for Dagger from three providers: the recommendations client,
 * the session state machine and the home page URL. get() resolves the state machine and the URL at
 * once, but passes the client on as a Lazy, so the client is not created until the data source
 * first asks for it. create() wraps a set of providers in a new factory, and newInstance() is the
 * plain constructor call that get() ends in.
 */
package co.belvirex.app.productrecommendations.nosto.datasources;

import co.belvirex.app.productrecommendations.nosto.apiservices.NostoProductRecommendationsService;
import co.belvirex.app.productrecommendations.nosto.utils.SessionStateMachine;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NostoDataSource_Factory implements Factory<NostoDataSource> {
  private final Provider<NostoProductRecommendationsService> clientProvider;

  private final Provider<SessionStateMachine> sessionStateMachineProvider;

  private final Provider<String> homePageUrlProvider;

  public NostoDataSource_Factory(Provider<NostoProductRecommendationsService> clientProvider,
      Provider<SessionStateMachine> sessionStateMachineProvider,
      Provider<String> homePageUrlProvider) {
    this.clientProvider = clientProvider;
    this.sessionStateMachineProvider = sessionStateMachineProvider;
    this.homePageUrlProvider = homePageUrlProvider;
  }

  @Override
  public NostoDataSource get() {
    // DoubleCheck.lazy resolves its provider once per Lazy, and a new Lazy is made on every get(),
    // so each data source resolves its own client at most once.
    return newInstance(DoubleCheck.lazy(clientProvider), sessionStateMachineProvider.get(), homePageUrlProvider.get());
  }

  public static NostoDataSource_Factory create(
      Provider<NostoProductRecommendationsService> clientProvider,
      Provider<SessionStateMachine> sessionStateMachineProvider,
      Provider<String> homePageUrlProvider) {
    return new NostoDataSource_Factory(clientProvider, sessionStateMachineProvider, homePageUrlProvider);
  }

  public static NostoDataSource newInstance(Lazy<NostoProductRecommendationsService> client,
      SessionStateMachine sessionStateMachine, String homePageUrl) {
    return new NostoDataSource(client, sessionStateMachine, homePageUrl);
  }
}
