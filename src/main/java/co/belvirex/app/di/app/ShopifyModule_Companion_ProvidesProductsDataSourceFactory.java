/*
 * Supplies ProductsDataSourceInterface by calling ShopifyModule's companion method and rejecting
 * null. Because the module returns the same ShopifyProductsDataSource reference each time, every
 * get() yields one object. The stateless factory is shared through InstanceHolder and built on the
 * first create() call.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopifyModule_Companion_ProvidesProductsDataSourceFactory implements Factory<ProductsDataSourceInterface> {
  @Override
  public ProductsDataSourceInterface get() {
    return providesProductsDataSource();
  }

  public static ShopifyModule_Companion_ProvidesProductsDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductsDataSourceInterface providesProductsDataSource() {
    return Preconditions.checkNotNullFromProvides(ShopifyModule.Companion.providesProductsDataSource());
  }

  private static final class InstanceHolder {
    private static final ShopifyModule_Companion_ProvidesProductsDataSourceFactory INSTANCE = new ShopifyModule_Companion_ProvidesProductsDataSourceFactory();
  }
}
