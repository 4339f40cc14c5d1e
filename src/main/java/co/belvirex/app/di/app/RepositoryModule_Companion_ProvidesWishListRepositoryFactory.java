/*
 * Supplies the wishlist repository by calling RepositoryModule's companion method, failing if it
 * returns null. With no state to hold, the factory is a single shared instance that create()
 * returns from InstanceHolder.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvidesWishListRepositoryFactory implements Factory<WishlistRepositoryInterface> {
  @Override
  public WishlistRepositoryInterface get() {
    return providesWishListRepository();
  }

  public static RepositoryModule_Companion_ProvidesWishListRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static form of get() that lets callers obtain the repository without a factory instance.
   */
  public static WishlistRepositoryInterface providesWishListRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesWishListRepository());
  }

  private static final class InstanceHolder {
    private static final RepositoryModule_Companion_ProvidesWishListRepositoryFactory INSTANCE = new RepositoryModule_Companion_ProvidesWishListRepositoryFactory();
  }
}
