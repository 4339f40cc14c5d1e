/*
 * Fills the searchFeatureImplFactory field of a SearchFeatureImpl.EntryPoint. injectMembers
 * resolves the factory from the provider at call time and assigns it through the static helper.
 * That helper writes the field directly from another class, so the field must stay accessible
 * within this package.
 */
package co.belvirex.app.search.modules.search;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchFeatureImpl_EntryPoint_MembersInjector implements MembersInjector<SearchFeatureImpl.EntryPoint> {
  private final Provider<SearchFeatureImpl.SearchFeatureImplFactory> searchFeatureImplFactoryProvider;

  public SearchFeatureImpl_EntryPoint_MembersInjector(
      Provider<SearchFeatureImpl.SearchFeatureImplFactory> searchFeatureImplFactoryProvider) {
    this.searchFeatureImplFactoryProvider = searchFeatureImplFactoryProvider;
  }

  public static MembersInjector<SearchFeatureImpl.EntryPoint> create(
      Provider<SearchFeatureImpl.SearchFeatureImplFactory> searchFeatureImplFactoryProvider) {
    return new SearchFeatureImpl_EntryPoint_MembersInjector(searchFeatureImplFactoryProvider);
  }

  @Override
  public void injectMembers(SearchFeatureImpl.EntryPoint instance) {
    // The provider is called on every injection. Injecting twice assigns whatever that provider
    // returns the second time.
    injectSearchFeatureImplFactory(instance, searchFeatureImplFactoryProvider.get());
  }

  // Usable with a factory already in hand. It overwrites any value the field held before.
  public static void injectSearchFeatureImplFactory(SearchFeatureImpl.EntryPoint instance,
      SearchFeatureImpl.SearchFeatureImplFactory searchFeatureImplFactory) {
    instance.searchFeatureImplFactory = searchFeatureImplFactory;
  }
}
