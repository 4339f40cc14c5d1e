/*
 * Sets the fragment's viewModelFactory field for Dagger. injectMembers takes a value from the
 * provider on each call and passes it to the static injectViewModelFactory, which the component
 * also calls directly with its own factory. The field is assigned as given, without a null check.
 */
package co.belvirex.app.blockspage.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlocksPageFragment_MembersInjector implements MembersInjector<BlocksPageFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BlocksPageFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BlocksPageFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BlocksPageFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BlocksPageFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BlocksPageFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
