/*
 * Supplies the app switch repository from RepositoryModule. Because the factory has no
 * dependencies, create() hands out a single instance kept in a holder class that the JVM
 * initializes on first access. Each get() delegates to the static method, which calls the module
 * and rejects a null result with NullPointerException.
 */
package co.belvirex.app.di.app;

import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvidesAppSwitchRepositoryFactory implements Factory<AppSwitchRepositoryInterface> {
  @Override
  public AppSwitchRepositoryInterface get() {
    return providesAppSwitchRepository();
  }

  public static RepositoryModule_Companion_ProvidesAppSwitchRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppSwitchRepositoryInterface providesAppSwitchRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesAppSwitchRepository());
  }

  private static final class InstanceHolder {
    private static final RepositoryModule_Companion_ProvidesAppSwitchRepositoryFactory INSTANCE = new RepositoryModule_Companion_ProvidesAppSwitchRepositoryFactory();
  }
}
