/*
 * Supplies a java.security.KeyStore by calling InternalAccountFeature.Companion.provideTLSKeyStore
 * with the multipass integration, an Android Context and a logger. get() resolves the three
 * providers in that order and passes them to the static provideTLSKeyStore. Unlike the auth-scope,
 * tracking, parse and validation factories, it returns the companion's result without a
 * checkNotNullFromProvides check.
 */
package co.belvirex.app.account.modules;

import android.content.Context;
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;
import co.belvirex.utilities.LogHelperInterface;
import dagger.internal.Factory;
import java.security.KeyStore;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalAccountFeature_Companion_ProvideTLSKeyStoreFactory implements Factory<KeyStore> {
  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  public InternalAccountFeature_Companion_ProvideTLSKeyStoreFactory(Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<Context> contextProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public KeyStore get() {
    // The providers are resolved on every get(), so a new key store call happens each time unless
    // the caller caches the result.
    return provideTLSKeyStore(multipassIntegrationProvider.get(), contextProvider.get(), loggerProvider.get());
  }

  public static InternalAccountFeature_Companion_ProvideTLSKeyStoreFactory create(Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<Context> contextProvider,
      Provider<LogHelperInterface> loggerProvider) {
    return new InternalAccountFeature_Companion_ProvideTLSKeyStoreFactory(multipassIntegrationProvider, contextProvider, loggerProvider);
  }

  // A static bridge to the companion. The result is returned exactly as the companion builds it.
  public static KeyStore provideTLSKeyStore(MultipassIntegration multipassIntegration, Context context, LogHelperInterface logger) {
    return InternalAccountFeature.Companion.provideTLSKeyStore(multipassIntegration, context, logger);
  }
}
