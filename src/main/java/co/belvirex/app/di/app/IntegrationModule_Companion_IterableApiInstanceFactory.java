/*
 * Supplies the IterableApi that the module's iterableApiInstance returns for a given integration
 * helper. get() fetches the helper from its provider each time and delegates to the static method,
 * so whether one IterableApi is reused depends on the module or on how the factory is wrapped.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface;

import com.iterable.iterableapi.IterableApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IntegrationModule_Companion_IterableApiInstanceFactory implements Factory<IterableApi> {
  private final Provider<IterableIntegrationHelperInterface> iterableIntegrationHelperProvider;

  public IntegrationModule_Companion_IterableApiInstanceFactory(Provider<IterableIntegrationHelperInterface> iterableIntegrationHelperProvider) {
    this.iterableIntegrationHelperProvider = iterableIntegrationHelperProvider;
  }

  @Override
  public IterableApi get() {
    return iterableApiInstance(iterableIntegrationHelperProvider.get());
  }

  public static IntegrationModule_Companion_IterableApiInstanceFactory create(Provider<IterableIntegrationHelperInterface> iterableIntegrationHelperProvider) {
    return new IntegrationModule_Companion_IterableApiInstanceFactory(iterableIntegrationHelperProvider);
  }

  /**
   * Throws NullPointerException when the module returns null, so callers never receive a null
   * IterableApi.
   */
  public static IterableApi iterableApiInstance(IterableIntegrationHelperInterface iterableIntegrationHelper) {
    return Preconditions.checkNotNullFromProvides(IntegrationModule.Companion.iterableApiInstance(iterableIntegrationHelper));
  }
}
