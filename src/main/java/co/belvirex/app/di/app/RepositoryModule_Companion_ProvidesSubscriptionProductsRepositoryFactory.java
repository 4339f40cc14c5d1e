/*
 * Supplies the subscription products repository to the dependency graph: get() and the static
 * providesSubscriptionProductsRepository() both call RepositoryModule's companion method and
 * reject a null result. The factory has no fields, so create() hands out one shared instance held
 * in InstanceHolder.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvidesSubscriptionProductsRepositoryFactory implements Factory<SubscriptionProductsRepositoryInterface> {
  @Override
  public SubscriptionProductsRepositoryInterface get() {
    return providesSubscriptionProductsRepository();
  }

  public static RepositoryModule_Companion_ProvidesSubscriptionProductsRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubscriptionProductsRepositoryInterface providesSubscriptionProductsRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesSubscriptionProductsRepository());
  }

  /**
   * The JVM initializes this holder once, on the first create() call, so the shared factory is
   * built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final RepositoryModule_Companion_ProvidesSubscriptionProductsRepositoryFactory INSTANCE = new RepositoryModule_Companion_ProvidesSubscriptionProductsRepositoryFactory();
  }
}
