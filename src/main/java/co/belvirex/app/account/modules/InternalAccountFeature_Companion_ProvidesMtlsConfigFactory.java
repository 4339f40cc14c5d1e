/*
 * Supplies a pair of SSLContext and TrustManager, built by
 * InternalAccountFeature.Companion.providesMtlsConfig from the multipass integration, a logger and
 * a KeyStore. The KeyStore comes through its own provider, so whatever binding supplies KeyStore
 * runs before the pair is built. The result is returned without a null check.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;
import co.belvirex.utilities.LogHelperInterface;
import dagger.internal.Factory;
import java.security.KeyStore;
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
public final class InternalAccountFeature_Companion_ProvidesMtlsConfigFactory implements Factory<Pair<SSLContext, TrustManager>> {
  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  // The KeyStore is resolved on each get(), so every call to get() also triggers the KeyStore
  // binding again unless that binding is scoped.
  private final Provider<KeyStore> keyStoreProvider;

  public InternalAccountFeature_Companion_ProvidesMtlsConfigFactory(Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<KeyStore> keyStoreProvider) {
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.loggerProvider = loggerProvider;
    this.keyStoreProvider = keyStoreProvider;
  }

  @Override
  public Pair<SSLContext, TrustManager> get() {
    // The providers are called in a fixed order: integration, logger, then key store. Any failure
    // while building the key store surfaces here, before providesMtlsConfig runs.
    return providesMtlsConfig(multipassIntegrationProvider.get(), loggerProvider.get(), keyStoreProvider.get());
  }

  public static InternalAccountFeature_Companion_ProvidesMtlsConfigFactory create(Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<KeyStore> keyStoreProvider) {
    return new InternalAccountFeature_Companion_ProvidesMtlsConfigFactory(multipassIntegrationProvider, loggerProvider, keyStoreProvider);
  }

  // A static bridge that passes the three values straight to the companion method.
  public static Pair<SSLContext, TrustManager> providesMtlsConfig(MultipassIntegration multipassIntegration, LogHelperInterface logger, KeyStore keyStore) {
    return InternalAccountFeature.Companion.providesMtlsConfig(multipassIntegration, logger, keyStore);
  }
}
