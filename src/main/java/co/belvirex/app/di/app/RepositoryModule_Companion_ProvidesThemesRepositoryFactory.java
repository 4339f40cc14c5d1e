/*
 * Builds the themes repository for the graph from a BuildConfigUtil, handing it to
 * RepositoryModule's companion method and rejecting a null repository. Because the factory keeps a
 * provider, create() makes a new factory on each call instead of sharing one instance.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.helpers.BuildConfigUtil;
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_Companion_ProvidesThemesRepositoryFactory implements Factory<ThemesRepositoryInterface> {
  private final Provider<BuildConfigUtil> buildConfigUtilProvider;

  public RepositoryModule_Companion_ProvidesThemesRepositoryFactory(Provider<BuildConfigUtil> buildConfigUtilProvider) {
    this.buildConfigUtilProvider = buildConfigUtilProvider;
  }

  @Override
  public ThemesRepositoryInterface get() {
    // The BuildConfigUtil is fetched from its provider on every get(), so whether calls share one
    // depends on how that provider is scoped.
    return providesThemesRepository(buildConfigUtilProvider.get());
  }

  public static RepositoryModule_Companion_ProvidesThemesRepositoryFactory create(Provider<BuildConfigUtil> buildConfigUtilProvider) {
    return new RepositoryModule_Companion_ProvidesThemesRepositoryFactory(buildConfigUtilProvider);
  }

  public static ThemesRepositoryInterface providesThemesRepository(BuildConfigUtil buildConfigUtil) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesThemesRepository(buildConfigUtil));
  }
}
