/*
 * Injects the view-model factory into a DataOptOutFragment for Dagger. injectMembers fetches one
 * ViewModelProvider.Factory from the stored provider on each call and passes it to
 * injectViewModelFactory.
 */
package co.belvirex.app.account.modules.usersettings;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataOptOutFragment_MembersInjector implements MembersInjector<DataOptOutFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DataOptOutFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DataOptOutFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DataOptOutFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DataOptOutFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible to this package. Calling
   * injectMembers again on the same fragment replaces any earlier factory.
   */
  public static void injectViewModelFactory(DataOptOutFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
