/*
 * Adapts SearchFeatureImpl_Factory to the SearchFeatureImplFactory interface. create(dependencies)
 * forwards to the delegate's get(dependencies), so each call builds a new SearchFeatureImpl. The
 * static create wraps one adapter in an InstanceFactory, giving a Provider that returns that same
 * adapter on every get().
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.di.dynamicfeatures.interfaces.SearchFeatureInterface;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchFeatureImpl_SearchFeatureImplFactory_Impl implements SearchFeatureImpl.SearchFeatureImplFactory {
  private final SearchFeatureImpl_Factory delegateFactory;

  // Package-private: outside code reaches the adapter only through the static create.
  SearchFeatureImpl_SearchFeatureImplFactory_Impl(SearchFeatureImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SearchFeatureImpl create(SearchFeatureInterface.Dependencies dependencies) {
    return delegateFactory.get(dependencies);
  }

  public static Provider<SearchFeatureImpl.SearchFeatureImplFactory> create(
      SearchFeatureImpl_Factory delegateFactory) {
    return InstanceFactory.create(new SearchFeatureImpl_SearchFeatureImplFactory_Impl(delegateFactory));
  }
}
