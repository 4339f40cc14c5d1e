/*
 * Supplies ShopifyStoreRepositoryInterface from ShopifyModule's companion method, throwing if it
 * returns null. Since that method returns the single ShopifyStoreRepository reference, every get()
 * yields the same repository, and create() returns one shared factory that the JVM builds on first
 * use of InstanceHolder.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory implements Factory<ShopifyStoreRepositoryInterface> {
  @Override
  public ShopifyStoreRepositoryInterface get() {
    return providesShopifyStoreRepository();
  }

  public static ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShopifyStoreRepositoryInterface providesShopifyStoreRepository() {
    return Preconditions.checkNotNullFromProvides(ShopifyModule.Companion.providesShopifyStoreRepository());
  }

  private static final class InstanceHolder {
    private static final ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory INSTANCE = new ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory();
  }
}
