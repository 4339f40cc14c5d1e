/*
 * Supplies ShopifyVariantsDataSource by calling ShopifyModule's companion method, which constructs
 * a new data source each time, so each get() returns a different object unless a component scope
 * caches it. A null result is rejected, and the factory itself is one shared instance from
 * InstanceHolder.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.dataSources.shopify.variants.ShopifyVariantsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory implements Factory<ShopifyVariantsDataSource> {
  @Override
  public ShopifyVariantsDataSource get() {
    return providesShopifyVariantsDataSource();
  }

  public static ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShopifyVariantsDataSource providesShopifyVariantsDataSource() {
    return Preconditions.checkNotNullFromProvides(ShopifyModule.Companion.providesShopifyVariantsDataSource());
  }

  private static final class InstanceHolder {
    private static final ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory INSTANCE = new ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory();
  }
}
