/*
 * Hands AnalyticsInterface to the graph by calling the module's companion provider.
 * checkNotNullFromProvides rejects a null result. The factory holds no state, so create always
 * returns the single instance kept in InstanceHolder.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.analytics.AnalyticsInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory implements Factory<AnalyticsInterface> {
  @Override
  public AnalyticsInterface get() {
    return providesAnalyticsHelper();
  }

  public static AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsInterface providesAnalyticsHelper() {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.Companion.providesAnalyticsHelper());
  }

  /**
   * The JVM builds the holder's instance once, when create first touches this class.
   */
  private static final class InstanceHolder {
    private static final AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory INSTANCE = new AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory();
  }
}
