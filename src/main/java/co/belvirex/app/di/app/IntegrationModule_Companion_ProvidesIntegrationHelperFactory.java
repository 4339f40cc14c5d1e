/*
 * Supplies the module's IntegrationHelper through a factory that needs no inputs, so one shared
 * factory object serves all callers.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntegrationModule_Companion_ProvidesIntegrationHelperFactory implements Factory<IntegrationHelper> {
  @Override
  public IntegrationHelper get() {
    return providesIntegrationHelper();
  }

  public static IntegrationModule_Companion_ProvidesIntegrationHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IntegrationHelper providesIntegrationHelper() {
    return Preconditions.checkNotNullFromProvides(IntegrationModule.Companion.providesIntegrationHelper());
  }

  /**
   * The holder class is initialized on the first call to create(), so the class-loading rules
   * build the shared factory lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final IntegrationModule_Companion_ProvidesIntegrationHelperFactory INSTANCE = new IntegrationModule_Companion_ProvidesIntegrationHelperFactory();
  }
}
