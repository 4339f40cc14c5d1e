/*
 * Supplies the MultipassService through InternalAccountFeature.Companion.providesMultipassService.
 * It uses the multipass integration, a RetrofitHelper, a logger, a MultiPassResponseTypeAdapter
 * and the SSLContext/TrustManager pair. get() resolves the first four providers right away. It
 * passes the fifth, the SSL pair, on as a Provider instead of a value, so the companion method
 * decides whether and when to build the mTLS configuration. Building the service therefore does
 * not by itself trigger the SSL pair's binding or the KeyStore behind it.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.account.utils.multipass.network.MultiPassResponseTypeAdapter;
import co.belvirex.app.account.utils.multipass.network.MultipassService;
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;
import co.belvirex.app.utils.helpers.RetrofitHelper;
import co.belvirex.utilities.LogHelperInterface;
import dagger.internal.Factory;
import javax.inject.Provider;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import kotlin.Pair;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalAccountFeature_Companion_ProvidesMultipassServiceFactory implements Factory<MultipassService> {
  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  private final Provider<MultiPassResponseTypeAdapter> multiPassResponseTypeAdapterProvider;

  // This is held as a Provider and is never called in this class. Only providesMultipassService
  // receives it, and calls get() on it if it needs the pair.
  private final Provider<Pair<SSLContext, TrustManager>> sslContextProvider;

  public InternalAccountFeature_Companion_ProvidesMultipassServiceFactory(Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<MultiPassResponseTypeAdapter> multiPassResponseTypeAdapterProvider,
      Provider<Pair<SSLContext, TrustManager>> sslContextProvider) {
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.retrofitHelperProvider = retrofitHelperProvider;
    this.loggerProvider = loggerProvider;
    this.multiPassResponseTypeAdapterProvider = multiPassResponseTypeAdapterProvider;
    this.sslContextProvider = sslContextProvider;
  }

  @Override
  public MultipassService get() {
    // Four dependencies are resolved here in declaration order. sslContextProvider is passed
    // through unresolved, which lets the SSL pair's binding be skipped entirely unless the
    // companion asks for it.
    return providesMultipassService(multipassIntegrationProvider.get(), retrofitHelperProvider.get(), loggerProvider.get(), multiPassResponseTypeAdapterProvider.get(), sslContextProvider);
  }

  public static InternalAccountFeature_Companion_ProvidesMultipassServiceFactory create(Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<MultiPassResponseTypeAdapter> multiPassResponseTypeAdapterProvider,
      Provider<Pair<SSLContext, TrustManager>> sslContextProvider) {
    return new InternalAccountFeature_Companion_ProvidesMultipassServiceFactory(multipassIntegrationProvider, retrofitHelperProvider, loggerProvider, multiPassResponseTypeAdapterProvider, sslContextProvider);
  }

  // This method takes a Provider for the SSL pair, unlike the other parameters. Any caller must
  // supply a provider, not a ready-made pair. The result is returned without a null check.
  public static MultipassService providesMultipassService(MultipassIntegration multipassIntegration, RetrofitHelper retrofitHelper, LogHelperInterface logger, MultiPassResponseTypeAdapter multiPassResponseTypeAdapter, Provider<Pair<SSLContext, TrustManager>> sslContext) {
    return InternalAccountFeature.Companion.providesMultipassService(multipassIntegration, retrofitHelper, logger, multiPassResponseTypeAdapter, sslContext);
  }
}
