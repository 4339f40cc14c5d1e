/*
 * Builds CaptureEmailForTrackingUseCase objects from a Sailthru provider and a logger provider.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.app.utils.sailthru.Sailthru;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaptureEmailForTrackingUseCase_Factory implements Factory<CaptureEmailForTrackingUseCase> {
  private final Provider<Sailthru> sailthruProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  public CaptureEmailForTrackingUseCase_Factory(Provider<Sailthru> sailthruProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.sailthruProvider = sailthruProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CaptureEmailForTrackingUseCase get() {
    // Only the logger is resolved here. The Sailthru provider itself is handed over, so the use
    // case decides when or whether to obtain a Sailthru object, and each request it makes goes
    // back to that provider.
    return newInstance(sailthruProvider, loggerProvider.get());
  }

  public static CaptureEmailForTrackingUseCase_Factory create(
      Provider<Sailthru> sailthruProvider, Provider<LogHelperInterface> loggerProvider) {
    return new CaptureEmailForTrackingUseCase_Factory(sailthruProvider, loggerProvider);
  }

  /**
   * Takes a provider, not a Sailthru value, so callers must supply something that can produce one
   * later.
   */
  public static CaptureEmailForTrackingUseCase newInstance(Provider<Sailthru> sailthruProvider,
      LogHelperInterface logger) {
    return new CaptureEmailForTrackingUseCase(sailthruProvider, logger);
  }
}
