/*
 * Provides Context by taking the Application from its provider at each get and passing it to the
 * module's companion method. A null result is rejected by checkNotNullFromProvides. The factory
 * keeps that provider, so create builds a new factory on each call.
 */
package co.belvirex.app.di.app;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationContextModule_Companion_ProvidesContextFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public ApplicationContextModule_Companion_ProvidesContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return providesContext(applicationProvider.get());
  }

  public static ApplicationContextModule_Companion_ProvidesContextFactory create(Provider<Application> applicationProvider) {
    return new ApplicationContextModule_Companion_ProvidesContextFactory(applicationProvider);
  }

  /**
   * Static so that code which already holds an Application can skip the provider, as the
   * integration component does.
   */
  public static Context providesContext(Application application) {
    return Preconditions.checkNotNullFromProvides(ApplicationContextModule.Companion.providesContext(application));
  }
}
