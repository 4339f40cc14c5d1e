/*
 * Builds MultiPassResponseParser instances for Dagger from a MultipassIntegration provider and a
 * log helper provider. get resolves both and passes them to newInstance, the one place the
 * parser's constructor is called.
 */
package co.belvirex.app.account.utils.multipass.network;

import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiPassResponseParser_Factory implements Factory<MultiPassResponseParser> {
  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<LogHelperInterface> logHelperProvider;

  public MultiPassResponseParser_Factory(
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<LogHelperInterface> logHelperProvider) {
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.logHelperProvider = logHelperProvider;
  }

  @Override
  public MultiPassResponseParser get() {
    // The integration is resolved before the log helper because Java evaluates arguments left to
    // right. Each call to get asks both providers again.
    return newInstance(multipassIntegrationProvider.get(), logHelperProvider.get());
  }

  public static MultiPassResponseParser_Factory create(
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<LogHelperInterface> logHelperProvider) {
    return new MultiPassResponseParser_Factory(multipassIntegrationProvider, logHelperProvider);
  }

  /**
   * Takes ready instances and bypasses the providers altogether.
   */
  public static MultiPassResponseParser newInstance(MultipassIntegration multipassIntegration,
      LogHelperInterface logHelper) {
    return new MultiPassResponseParser(multipassIntegration, logHelper);
  }
}
