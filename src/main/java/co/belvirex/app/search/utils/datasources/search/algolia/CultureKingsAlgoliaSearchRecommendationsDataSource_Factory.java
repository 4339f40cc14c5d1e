/*
 * Dagger Factory for the Algolia recommendations data source. It holds one provider for the
 * Algolia client helper and one for the logger, and each get() resolves both and builds a new
 * instance through newInstance. The create method wraps the two providers. newInstance takes
 * resolved values in constructor order, helper then logger, for callers that already hold them.
 * Nothing is cached, so every get() returns a separate instance.
 */
package co.belvirex.app.search.utils.datasources.search.algolia;

import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelperInterface;
import co.belvirex.utilities.LogHelperInterface;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CultureKingsAlgoliaSearchRecommendationsDataSource_Factory implements Factory<CultureKingsAlgoliaSearchRecommendationsDataSource> {
  private final Provider<AlgoliaClientHelperInterface> algoliaClientHelperProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  public CultureKingsAlgoliaSearchRecommendationsDataSource_Factory(Provider<AlgoliaClientHelperInterface> algoliaClientHelperProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.algoliaClientHelperProvider = algoliaClientHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CultureKingsAlgoliaSearchRecommendationsDataSource get() {
    return newInstance(algoliaClientHelperProvider.get(), loggerProvider.get());
  }

  public static CultureKingsAlgoliaSearchRecommendationsDataSource_Factory create(Provider<AlgoliaClientHelperInterface> algoliaClientHelperProvider,
      Provider<LogHelperInterface> loggerProvider) {
    return new CultureKingsAlgoliaSearchRecommendationsDataSource_Factory(algoliaClientHelperProvider, loggerProvider);
  }

  public static CultureKingsAlgoliaSearchRecommendationsDataSource newInstance(AlgoliaClientHelperInterface algoliaClientHelper,
      LogHelperInterface logger) {
    return new CultureKingsAlgoliaSearchRecommendationsDataSource(algoliaClientHelper, logger);
  }
}
