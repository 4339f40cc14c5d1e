/*
 * Supplies the cart repository through RepositoryModule. The factory carries no state, so one
 * lazily created instance from the holder class serves every create() call. Whether a single
 * repository is reused is decided by the module or a scoped wrapper, not here, and a null from the
 * module throws NullPointerException.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvidesCartRepositoryFactory implements Factory<CartRepositoryInterface> {
  @Override
  public CartRepositoryInterface get() {
    return providesCartRepository();
  }

  public static RepositoryModule_Companion_ProvidesCartRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CartRepositoryInterface providesCartRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesCartRepository());
  }

  private static final class InstanceHolder {
    private static final RepositoryModule_Companion_ProvidesCartRepositoryFactory INSTANCE = new RepositoryModule_Companion_ProvidesCartRepositoryFactory();
  }
}
