/*
 * Provides the app CoroutineScope by reading the application from its provider and returning its
 * applicationScope through the module's companion method. checkNotNullFromProvides turns a null
 * scope into an exception where the value is injected. The factory keeps its provider, so create
 * builds a new factory for each caller.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.BelvirexBaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final Provider<BelvirexBaseApplication> applicationProvider;

  public BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory(Provider<BelvirexBaseApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CoroutineScope get() {
    // Reads the provider on every call; no scope is cached in this factory.
    return providesAppCoroutineScope(applicationProvider.get());
  }

  public static BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory create(Provider<BelvirexBaseApplication> applicationProvider) {
    return new BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory(applicationProvider);
  }

  public static CoroutineScope providesAppCoroutineScope(BelvirexBaseApplication application) {
    return Preconditions.checkNotNullFromProvides(BelvirexBaseApplicationModule.Companion.providesAppCoroutineScope(application));
  }
}
