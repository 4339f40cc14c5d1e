/*
 * Supplies RawIdHelperInterface from ShopifyModule's companion method, throwing if the result is
 * null. The module returns one RawIdHelper reference, so each get() returns the same helper, and
 * create() always returns the single factory held in InstanceHolder.
 */
package co.belvirex.app.di.app;

import co.belvirex.datamodel.helpers.RawIdHelperInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopifyModule_Companion_ProvidesRawIdHelperFactory implements Factory<RawIdHelperInterface> {
  @Override
  public RawIdHelperInterface get() {
    return providesRawIdHelper();
  }

  public static ShopifyModule_Companion_ProvidesRawIdHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RawIdHelperInterface providesRawIdHelper() {
    return Preconditions.checkNotNullFromProvides(ShopifyModule.Companion.providesRawIdHelper());
  }

  private static final class InstanceHolder {
    private static final ShopifyModule_Companion_ProvidesRawIdHelperFactory INSTANCE = new ShopifyModule_Companion_ProvidesRawIdHelperFactory();
  }
}
