/*
 * Builds AccountFeatureImpl instances: the caller passes the dependencies on each call, and the
 * view-model factory comes from the injected provider.
 */
package co.belvirex.app.account.modules;

import androidx.lifecycle.ViewModelProvider;

import co.belvirex.app.di.app.ViewModelFactory;
import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountFeatureImpl_Factory {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AccountFeatureImpl_Factory(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public AccountFeatureImpl get(AccountFeatureInterface.Dependencies dependencies) {
    // The provider is asked again on each get, so two features can receive different view-model
    // factories unless the provider is scoped.
    return newInstance(dependencies, viewModelFactoryProvider.get());
  }

  public static AccountFeatureImpl_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AccountFeatureImpl_Factory(viewModelFactoryProvider);
  }

  public static AccountFeatureImpl newInstance(AccountFeatureInterface.Dependencies dependencies,
      ViewModelProvider.Factory viewModelFactory) {
    return new AccountFeatureImpl(dependencies, viewModelFactory);
  }
}
