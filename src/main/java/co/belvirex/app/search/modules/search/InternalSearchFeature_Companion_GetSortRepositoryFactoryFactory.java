/*
 * This Dagger factory supplies SortRepositoryInterface.Factory. On each get it takes a
 * SortRepository.Companion.Factory from the injected provider and adapts it through
 * InternalSearchFeature.Companion.getSortRepositoryFactory, requiring a non-null result.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.search.utils.repositories.sort.SortRepository;
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalSearchFeature_Companion_GetSortRepositoryFactoryFactory implements Factory<SortRepositoryInterface.Factory> {
  // Queried on every get, so sharing across gets depends on the binding behind this provider.
  private final Provider<SortRepository.Companion.Factory> factoryProvider;

  public InternalSearchFeature_Companion_GetSortRepositoryFactoryFactory(Provider<SortRepository.Companion.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SortRepositoryInterface.Factory get() {
    return getSortRepositoryFactory(factoryProvider.get());
  }

  public static InternalSearchFeature_Companion_GetSortRepositoryFactoryFactory create(Provider<SortRepository.Companion.Factory> factoryProvider) {
    // Each call returns a new instance, because each one wraps the provider it is given.
    return new InternalSearchFeature_Companion_GetSortRepositoryFactoryFactory(factoryProvider);
  }

  public static SortRepositoryInterface.Factory getSortRepositoryFactory(SortRepository.Companion.Factory factory) {
    // Throws a NullPointerException instead of returning null from the provider method.
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.getSortRepositoryFactory(factory));
  }
}
