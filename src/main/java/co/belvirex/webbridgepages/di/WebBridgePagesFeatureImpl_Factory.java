/*
 * Builds WebBridgePagesFeatureImpl from Dependencies given by the caller, plus a
 * ViewModelProvider.Factory and a page cache taken from providers. get passes all three to
 * newInstance, and WebBridgePagesFeatureImpl_WebBridgePagesFeatureImplFactory_Impl forwards its
 * create here.
 */
package co.belvirex.webbridgepages.di;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

public final class WebBridgePagesFeatureImpl_Factory {
  /**
   * The wildcard accepts a provider of any Factory subtype.
   */
  private final Provider<? extends ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<WebBridgePageCacheInterface> webBridgePageCacheInterfaceProvider;

  public WebBridgePagesFeatureImpl_Factory(
      Provider<? extends ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<WebBridgePageCacheInterface> webBridgePageCacheInterfaceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.webBridgePageCacheInterfaceProvider = webBridgePageCacheInterfaceProvider;
  }

  /**
   * Both providers are asked again on each call, in argument order, before the constructor runs;
   * dependencies is not checked here.
   */
  public WebBridgePagesFeatureImpl get(WebBridgePagesFeatureInterface.Dependencies dependencies) {
    return newInstance(dependencies, viewModelFactoryProvider.get(), webBridgePageCacheInterfaceProvider.get());
  }

  public static WebBridgePagesFeatureImpl_Factory create(
      Provider<? extends ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<WebBridgePageCacheInterface> webBridgePageCacheInterfaceProvider) {
    return new WebBridgePagesFeatureImpl_Factory(viewModelFactoryProvider, webBridgePageCacheInterfaceProvider);
  }

  /**
   * This takes objects already resolved, so no provider is involved.
   */
  public static WebBridgePagesFeatureImpl newInstance(
      WebBridgePagesFeatureInterface.Dependencies dependencies,
      ViewModelProvider.Factory viewModelFactory,
      WebBridgePageCacheInterface webBridgePageCacheInterface) {
    return new WebBridgePagesFeatureImpl(dependencies, viewModelFactory, webBridgePageCacheInterface);
  }
}
