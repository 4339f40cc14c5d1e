/*
 * Builds a ThemesComponent that gets its ThemeV2Colors from a RepositoryComponent passed in
 * through the builder. The builder must receive that component before build(). The resulting
 * implementation keeps it, and on every getThemeV2Colors call it fetches the themes repository
 * from it and hands it to the module's provider, so nothing is cached here.
 */
package co.belvirex.app.di.app;

import co.belvirex.commonui.extensions.themes.ThemeV2Colors;

import dagger.internal.Preconditions;

public final class DaggerThemesComponent {
  private DaggerThemesComponent() {
  }

  public static ThemesComponent.Builder builder() {
    return new Builder();
  }

  /**
   * build() throws IllegalStateException if repositoryComponent was never set, and passing null to
   * the setter fails at once with NullPointerException.
   */
  private static final class Builder implements ThemesComponent.Builder {
    private RepositoryComponent repositoryComponent;

    @Override
    public Builder repositoryComponent(RepositoryComponent repositoryComponent) {
      this.repositoryComponent = Preconditions.checkNotNull(repositoryComponent);
      return this;
    }

    @Override
    public ThemesComponent build() {
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      return new ThemesComponentImpl(repositoryComponent);
    }
  }

  private static final class ThemesComponentImpl implements ThemesComponent {
    private final RepositoryComponent repositoryComponent;

    private final ThemesComponentImpl themesComponentImpl = this;

    private ThemesComponentImpl(RepositoryComponent repositoryComponentParam) {
      this.repositoryComponent = repositoryComponentParam;
    }

    @Override
    public ThemeV2Colors getThemeV2Colors() {
      return ThemesModule_Companion_ProvidesThemeV2ColorsFactory.providesThemeV2Colors(Preconditions.checkNotNullFromComponent(repositoryComponent.getThemesRepository()));
    }
  }
}
