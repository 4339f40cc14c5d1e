/*
 * Fills the factory field of a WebBridgePagesFeatureImpl.EntryPoint. injectMembers takes a factory
 * from the provider on each call and passes it to the static injectFactory. A caller may also call
 * injectFactory directly with a factory it already holds.
 */
package co.belvirex.webbridgepages.di;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebBridgePagesFeatureImpl_EntryPoint_MembersInjector implements MembersInjector<WebBridgePagesFeatureImpl.EntryPoint> {
  private final Provider<WebBridgePagesFeatureImpl.WebBridgePagesFeatureImplFactory> factoryProvider;

  public WebBridgePagesFeatureImpl_EntryPoint_MembersInjector(
      Provider<WebBridgePagesFeatureImpl.WebBridgePagesFeatureImplFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<WebBridgePagesFeatureImpl.EntryPoint> create(
      Provider<WebBridgePagesFeatureImpl.WebBridgePagesFeatureImplFactory> factoryProvider) {
    return new WebBridgePagesFeatureImpl_EntryPoint_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(WebBridgePagesFeatureImpl.EntryPoint instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(WebBridgePagesFeatureImpl.EntryPoint instance,
      WebBridgePagesFeatureImpl.WebBridgePagesFeatureImplFactory factory) {
    // The field is written directly, so it must stay visible from this package; a null factory is
    // stored as given.
    instance.factory = factory;
  }
}
