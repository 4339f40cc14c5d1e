/*
 * Supplies a VaultManager by resolving a Context and a user repository from their providers and
 * passing them to PersistenceModule. The factory itself does not cache: each get() returns
 * whatever the module builds. The single instance implied by the module's @Singleton therefore
 * depends on the component wrapping this factory in a scoped provider.
 */
package co.belvirex.app.di.app;

import android.content.Context;

import co.belvirex.commondomain.interfaces.UserRepositoryInterface;
import co.belvirex.multiplatform.persistence.VaultManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_Companion_ProvidesVaultManagerFactory implements Factory<VaultManager> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  public PersistenceModule_Companion_ProvidesVaultManagerFactory(Provider<Context> contextProvider, Provider<UserRepositoryInterface> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public VaultManager get() {
    return providesVaultManager(contextProvider.get(), userRepositoryProvider.get());
  }

  public static PersistenceModule_Companion_ProvidesVaultManagerFactory create(Provider<Context> contextProvider, Provider<UserRepositoryInterface> userRepositoryProvider) {
    return new PersistenceModule_Companion_ProvidesVaultManagerFactory(contextProvider, userRepositoryProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static VaultManager providesVaultManager(Context context, UserRepositoryInterface userRepository) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.Companion.providesVaultManager(context, userRepository));
  }
}
