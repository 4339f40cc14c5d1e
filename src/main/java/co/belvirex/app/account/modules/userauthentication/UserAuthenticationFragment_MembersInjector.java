/*
 * Fills a UserAuthenticationFragment's view-model factory field for Dagger. injectMembers pulls
 * one ViewModelProvider.Factory from the stored provider on each call and hands it to the static
 * injectViewModelFactory, which writes the field.
 */
package co.belvirex.app.account.modules.userauthentication;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAuthenticationFragment_MembersInjector implements MembersInjector<UserAuthenticationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public UserAuthenticationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UserAuthenticationFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new UserAuthenticationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserAuthenticationFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so viewModelFactory must stay visible to this package. The static
   * form lets callers inject a factory they already hold, without going through a provider.
   */
  public static void injectViewModelFactory(UserAuthenticationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
