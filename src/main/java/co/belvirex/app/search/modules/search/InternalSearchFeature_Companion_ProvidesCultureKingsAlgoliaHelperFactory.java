/*
 * Supplies the Algolia client helper interface through one shared factory object whose get() calls
 * the companion's provider method, which takes no inputs. The result passes Dagger's null check,
 * so a null from the companion method raises a NullPointerException instead of being injected.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelperInterface;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalSearchFeature_Companion_ProvidesCultureKingsAlgoliaHelperFactory implements Factory<AlgoliaClientHelperInterface> {
  @Override
  public AlgoliaClientHelperInterface get() {
    return providesCultureKingsAlgoliaHelper();
  }

  // Returns the same factory object on every call, because it comes from the holder below.
  public static InternalSearchFeature_Companion_ProvidesCultureKingsAlgoliaHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AlgoliaClientHelperInterface providesCultureKingsAlgoliaHelper() {
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.providesCultureKingsAlgoliaHelper());
  }

  // The JVM initialises this holder class only on the first create(), so the single factory object
  // is built lazily and at most once.
  private static final class InstanceHolder {
    private static final InternalSearchFeature_Companion_ProvidesCultureKingsAlgoliaHelperFactory INSTANCE = new InternalSearchFeature_Companion_ProvidesCultureKingsAlgoliaHelperFactory();
  }
}
