/*
 * Implements WebBridgePagesFeatureImplFactory by forwarding create(dependencies) to
 * WebBridgePagesFeatureImpl_Factory.get. The static create wraps one new instance in an
 * InstanceFactory, so the returned provider gives that same object on every get.
 */
package co.belvirex.webbridgepages.di;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WebBridgePagesFeatureImpl_WebBridgePagesFeatureImplFactory_Impl implements WebBridgePagesFeatureImpl.WebBridgePagesFeatureImplFactory {
  private final WebBridgePagesFeatureImpl_Factory delegateFactory;

  /**
   * Package-private, so other code gets instances through the static create.
   */
  WebBridgePagesFeatureImpl_WebBridgePagesFeatureImplFactory_Impl(
      WebBridgePagesFeatureImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WebBridgePagesFeatureImpl create(WebBridgePagesFeatureInterface.Dependencies dependencies) {
    return delegateFactory.get(dependencies);
  }

  public static Provider<WebBridgePagesFeatureImpl.WebBridgePagesFeatureImplFactory> create(
      WebBridgePagesFeatureImpl_Factory delegateFactory) {
    return InstanceFactory.create(new WebBridgePagesFeatureImpl_WebBridgePagesFeatureImplFactory_Impl(delegateFactory));
  }
}
