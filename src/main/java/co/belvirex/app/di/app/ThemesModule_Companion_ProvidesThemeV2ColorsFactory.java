/*
 * Supplies ThemeV2Colors by taking the themes repository from its provider and passing it to
 * ThemesModule's companion method, rejecting a null result. Each get() re-reads the repository's
 * current theme through that method, so two calls can give different colors if the theme changed
 * between them.
 */
package co.belvirex.app.di.app;

import co.belvirex.commonui.extensions.themes.ThemeV2Colors;
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThemesModule_Companion_ProvidesThemeV2ColorsFactory implements Factory<ThemeV2Colors> {
  /**
   * Resolved on every get(); the factory keeps no repository of its own.
   */
  private final Provider<ThemesRepositoryInterface> themesRepositoryProvider;

  public ThemesModule_Companion_ProvidesThemeV2ColorsFactory(Provider<ThemesRepositoryInterface> themesRepositoryProvider) {
    this.themesRepositoryProvider = themesRepositoryProvider;
  }

  @Override
  public ThemeV2Colors get() {
    return providesThemeV2Colors(themesRepositoryProvider.get());
  }

  public static ThemesModule_Companion_ProvidesThemeV2ColorsFactory create(Provider<ThemesRepositoryInterface> themesRepositoryProvider) {
    return new ThemesModule_Companion_ProvidesThemeV2ColorsFactory(themesRepositoryProvider);
  }

  public static ThemeV2Colors providesThemeV2Colors(ThemesRepositoryInterface themesRepository) {
    return Preconditions.checkNotNullFromProvides(ThemesModule.Companion.providesThemeV2Colors(themesRepository));
  }
}
