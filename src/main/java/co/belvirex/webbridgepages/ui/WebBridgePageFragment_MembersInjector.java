/*
 * Sets a WebBridgePageFragment's viewModelFactory field from a provider. injectMembers asks the
 * provider on every call, and the static injectViewModelFactory assigns a given factory directly.
 * Injection has to run before the fragment reads the field.
 */
package co.belvirex.webbridgepages.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebBridgePageFragment_MembersInjector implements MembersInjector<WebBridgePageFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public WebBridgePageFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WebBridgePageFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new WebBridgePageFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WebBridgePageFragment instance) {
    // Calling this again replaces the field with whatever the provider returns now.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(WebBridgePageFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
