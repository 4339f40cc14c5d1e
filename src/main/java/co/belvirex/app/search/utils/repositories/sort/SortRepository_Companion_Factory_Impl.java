/*
 * Implements the sort repository's assisted factory by handing each create call, with its
 * collection flag, to SortRepository_Factory. The static create wraps this object for injection.
 */
package co.belvirex.app.search.utils.repositories.sort;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SortRepository_Companion_Factory_Impl implements SortRepository.Companion.Factory {
  private final SortRepository_Factory delegateFactory;

  SortRepository_Companion_Factory_Impl(SortRepository_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SortRepository create(boolean isCollection) {
    return delegateFactory.get(isCollection);
  }

  // InstanceFactory returns this one object on every get, so all consumers of the factory share a
  // single instance.
  public static Provider<SortRepository.Companion.Factory> create(SortRepository_Factory delegateFactory) {
    return InstanceFactory.create(new SortRepository_Companion_Factory_Impl(delegateFactory));
  }
}
