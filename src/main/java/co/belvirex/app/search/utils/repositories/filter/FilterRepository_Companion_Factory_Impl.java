/*
 * Implements the repository's assisted factory by handing each create call to
 * FilterRepository_Factory. That factory joins the caller's collection flag with the injected
 * data-source factory.
 */
package co.belvirex.app.search.utils.repositories.filter;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FilterRepository_Companion_Factory_Impl implements FilterRepository.Companion.Factory {
  private final FilterRepository_Factory delegateFactory;

  FilterRepository_Companion_Factory_Impl(FilterRepository_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FilterRepository create(boolean isCollection) {
    return delegateFactory.get(isCollection);
  }

  // Wraps one factory object in a Provider that hands back that same object on every get, so every
  // injection site shares it.
  public static Provider<FilterRepository.Companion.Factory> create(FilterRepository_Factory delegateFactory) {
    return InstanceFactory.create(new FilterRepository_Companion_Factory_Impl(delegateFactory));
  }
}
