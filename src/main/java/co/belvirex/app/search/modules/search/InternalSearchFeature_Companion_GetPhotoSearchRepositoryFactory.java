/*
 * This Dagger factory supplies the photo search repository: get and the static method both return
 * InternalSearchFeature.Companion.getPhotoSearchRepository(), and a null result throws.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalSearchFeature_Companion_GetPhotoSearchRepositoryFactory implements Factory<PhotoSearchRepositoryInterface> {
  @Override
  public PhotoSearchRepositoryInterface get() {
    return getPhotoSearchRepository();
  }

  // The factory has no dependencies, so callers share one instance.
  public static InternalSearchFeature_Companion_GetPhotoSearchRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoSearchRepositoryInterface getPhotoSearchRepository() {
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.getPhotoSearchRepository());
  }

  // Loaded, and INSTANCE built, only on first access, once and thread-safely by JVM class
  // initialization.
  private static final class InstanceHolder {
    private static final InternalSearchFeature_Companion_GetPhotoSearchRepositoryFactory INSTANCE = new InternalSearchFeature_Companion_GetPhotoSearchRepositoryFactory();
  }
}
