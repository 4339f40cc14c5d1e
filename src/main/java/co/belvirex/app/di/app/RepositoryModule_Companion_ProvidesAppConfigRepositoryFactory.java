/*
 * Supplies the app config repository from RepositoryModule through a factory that takes no inputs.
 * create() returns one shared factory, built the first time the nested holder class is
 * initialized. get() and the static method query the module on every call and throw
 * NullPointerException if it returns null.
 */
package co.belvirex.app.di.app;

import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvidesAppConfigRepositoryFactory implements Factory<AppConfigRepositoryInterface> {
  @Override
  public AppConfigRepositoryInterface get() {
    return providesAppConfigRepository();
  }

  public static RepositoryModule_Companion_ProvidesAppConfigRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppConfigRepositoryInterface providesAppConfigRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesAppConfigRepository());
  }

  private static final class InstanceHolder {
    private static final RepositoryModule_Companion_ProvidesAppConfigRepositoryFactory INSTANCE = new RepositoryModule_Companion_ProvidesAppConfigRepositoryFactory();
  }
}
