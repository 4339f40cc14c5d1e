/*
 * This Dagger factory supplies FilterRepositoryInterface.Factory. On each get it asks the injected
 * provider for a FilterRepository.Companion.Factory and passes it through
 * InternalSearchFeature.Companion.getFilterRepository, whose result must be non-null.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.search.utils.repositories.filter.FilterRepository;
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalSearchFeature_Companion_GetFilterRepositoryFactory implements Factory<FilterRepositoryInterface.Factory> {
  // Queried on every get, so whether repeated gets wrap the same concrete factory depends on that
  // provider's own binding.
  private final Provider<FilterRepository.Companion.Factory> factoryProvider;

  public InternalSearchFeature_Companion_GetFilterRepositoryFactory(Provider<FilterRepository.Companion.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public FilterRepositoryInterface.Factory get() {
    return getFilterRepository(factoryProvider.get());
  }

  // Each call returns a new instance, because each one wraps its own provider.
  public static InternalSearchFeature_Companion_GetFilterRepositoryFactory create(Provider<FilterRepository.Companion.Factory> factoryProvider) {
    return new InternalSearchFeature_Companion_GetFilterRepositoryFactory(factoryProvider);
  }

  // checkNotNullFromProvides throws a NullPointerException rather than letting a null result into
  // the graph.
  public static FilterRepositoryInterface.Factory getFilterRepository(FilterRepository.Companion.Factory factory) {
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.getFilterRepository(factory));
  }
}
