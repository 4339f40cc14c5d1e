/*
 * Supplies the metafield repository from RepositoryModule. The static method can be called without
 * a factory; it asks the module for the repository and throws NullPointerException if none comes
 * back. create() always returns the same factory object, built once when its holder class first
 * loads.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvidesMetafieldRepositoryFactory implements Factory<MetafieldRepositoryInterface> {
  @Override
  public MetafieldRepositoryInterface get() {
    return providesMetafieldRepository();
  }

  public static RepositoryModule_Companion_ProvidesMetafieldRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MetafieldRepositoryInterface providesMetafieldRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesMetafieldRepository());
  }

  private static final class InstanceHolder {
    private static final RepositoryModule_Companion_ProvidesMetafieldRepositoryFactory INSTANCE = new RepositoryModule_Companion_ProvidesMetafieldRepositoryFactory();
  }
}
