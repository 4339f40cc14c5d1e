/*
 * Supplies ShopifyHelperInterface by calling ShopifyModule's companion method and rejecting a null
 * result. The module hands back the one ShopifyHelper reference, so repeated get() calls give the
 * same helper, and the factory itself is one lazily built instance from InstanceHolder.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopifyModule_Companion_ProvidesShopifyHelperFactory implements Factory<ShopifyHelperInterface> {
  @Override
  public ShopifyHelperInterface get() {
    return providesShopifyHelper();
  }

  public static ShopifyModule_Companion_ProvidesShopifyHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShopifyHelperInterface providesShopifyHelper() {
    return Preconditions.checkNotNullFromProvides(ShopifyModule.Companion.providesShopifyHelper());
  }

  private static final class InstanceHolder {
    private static final ShopifyModule_Companion_ProvidesShopifyHelperFactory INSTANCE = new ShopifyModule_Companion_ProvidesShopifyHelperFactory();
  }
}
