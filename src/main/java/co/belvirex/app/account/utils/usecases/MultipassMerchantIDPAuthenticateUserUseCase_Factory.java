/*
 * Builds MultipassMerchantIDPAuthenticateUserUseCase objects from six providers: integration
 * settings, a multipass response parser, the user repository, the multipass network service, a
 * logger and a Gson instance. get() resolves five of them at once. It wraps the service provider
 * in a Dagger Lazy, so the service is created only when the use case first asks for it. Each get()
 * returns a new use case with its own Lazy.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.app.account.utils.multipass.network.MultiPassResponseParser;
import co.belvirex.app.account.utils.multipass.network.MultipassService;
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;
import co.belvirex.utilities.LogHelperInterface;

import com.google.gson.Gson;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultipassMerchantIDPAuthenticateUserUseCase_Factory implements Factory<MultipassMerchantIDPAuthenticateUserUseCase> {
  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<MultiPassResponseParser> multiPassResponseParserProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  /**
   * Stored as a provider rather than a resolved value so that get() can defer building the network
   * service.
   */
  private final Provider<MultipassService> serviceProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  private final Provider<Gson> gsonProvider;

  public MultipassMerchantIDPAuthenticateUserUseCase_Factory(
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<MultiPassResponseParser> multiPassResponseParserProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<MultipassService> serviceProvider, Provider<LogHelperInterface> loggerProvider,
      Provider<Gson> gsonProvider) {
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.multiPassResponseParserProvider = multiPassResponseParserProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.loggerProvider = loggerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MultipassMerchantIDPAuthenticateUserUseCase get() {
    // DoubleCheck.lazy returns a Lazy that calls serviceProvider once, on its first get(), and
    // gives back that same service afterwards. A use case that never asks for the service never
    // builds it. A new Lazy is made on each call here, so two use cases do not share that cached
    // service unless the binding itself returns one instance.
    return newInstance(multipassIntegrationProvider.get(), multiPassResponseParserProvider.get(), userRepositoryProvider.get(), DoubleCheck.lazy(serviceProvider), loggerProvider.get(), gsonProvider.get());
  }

  public static MultipassMerchantIDPAuthenticateUserUseCase_Factory create(
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<MultiPassResponseParser> multiPassResponseParserProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<MultipassService> serviceProvider, Provider<LogHelperInterface> loggerProvider,
      Provider<Gson> gsonProvider) {
    return new MultipassMerchantIDPAuthenticateUserUseCase_Factory(multipassIntegrationProvider, multiPassResponseParserProvider, userRepositoryProvider, serviceProvider, loggerProvider, gsonProvider);
  }

  /**
   * Takes a Lazy, so a caller can pass any deferred source of the service, including one it has
   * already resolved.
   */
  public static MultipassMerchantIDPAuthenticateUserUseCase newInstance(
      MultipassIntegration multipassIntegration,
      MultiPassResponseParser multiPassResponseParser, UserRepositoryInterface userRepository,
      Lazy<MultipassService> service, LogHelperInterface logger, Gson gson) {
    return new MultipassMerchantIDPAuthenticateUserUseCase(multipassIntegration, multiPassResponseParser, userRepository, service, logger, gson);
  }
}
