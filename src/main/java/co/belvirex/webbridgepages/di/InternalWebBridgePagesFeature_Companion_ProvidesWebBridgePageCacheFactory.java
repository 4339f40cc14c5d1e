/*
 * Supplies WebBridgePageCacheInterface to Dagger. get() and the static
 * providesWebBridgePageCache() both call the module companion's provider, which returns the
 * WebBridgePageCache object, and they throw if it returns null. create() returns one shared
 * factory.
 */
package co.belvirex.webbridgepages.di;


import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalWebBridgePagesFeature_Companion_ProvidesWebBridgePageCacheFactory implements Factory<WebBridgePageCacheInterface> {
  @Override
  public WebBridgePageCacheInterface get() {
    return providesWebBridgePageCache();
  }

  public static InternalWebBridgePagesFeature_Companion_ProvidesWebBridgePageCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebBridgePageCacheInterface providesWebBridgePageCache() {
    return Preconditions.checkNotNullFromProvides(InternalWebBridgePagesFeature.Companion.providesWebBridgePageCache());
  }

  /**
   * This holder is loaded only on the first create(), and class initialization makes the single
   * instance.
   */
  private static final class InstanceHolder {
    private static final InternalWebBridgePagesFeature_Companion_ProvidesWebBridgePageCacheFactory INSTANCE = new InternalWebBridgePagesFeature_Companion_ProvidesWebBridgePageCacheFactory();
  }
}
