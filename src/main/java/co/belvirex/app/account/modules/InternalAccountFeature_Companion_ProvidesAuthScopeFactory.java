/*
 * Derives the auth CoroutineScope from the application CoroutineScope by calling
 * InternalAccountFeature.Companion.providesAuthScope. get() resolves the application scope, then
 * hands it to the static method.
 */
package co.belvirex.app.account.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalAccountFeature_Companion_ProvidesAuthScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineScope> applicationScopeProvider;

  public InternalAccountFeature_Companion_ProvidesAuthScopeFactory(Provider<CoroutineScope> applicationScopeProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public CoroutineScope get() {
    return providesAuthScope(applicationScopeProvider.get());
  }

  public static InternalAccountFeature_Companion_ProvidesAuthScopeFactory create(Provider<CoroutineScope> applicationScopeProvider) {
    return new InternalAccountFeature_Companion_ProvidesAuthScopeFactory(applicationScopeProvider);
  }

  public static CoroutineScope providesAuthScope(CoroutineScope applicationScope) {
    // checkNotNullFromProvides throws if the companion returns null. Callers of this method or of
    // get() therefore never receive a null scope.
    return Preconditions.checkNotNullFromProvides(InternalAccountFeature.Companion.providesAuthScope(applicationScope));
  }
}
