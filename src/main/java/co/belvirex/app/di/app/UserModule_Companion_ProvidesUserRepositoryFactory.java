/*
 * Supplies UserRepositoryInterface from UserModule's companion method, throwing on null. Since the
 * module returns the one UserRepository reference, every get() yields it.
 */
package co.belvirex.app.di.app;

import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_Companion_ProvidesUserRepositoryFactory implements Factory<UserRepositoryInterface> {
  @Override
  public UserRepositoryInterface get() {
    return providesUserRepository();
  }

  public static UserModule_Companion_ProvidesUserRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserRepositoryInterface providesUserRepository() {
    return Preconditions.checkNotNullFromProvides(UserModule.Companion.providesUserRepository());
  }

  /**
   * Created once by the JVM on the first create() call.
   */
  private static final class InstanceHolder {
    private static final UserModule_Companion_ProvidesUserRepositoryFactory INSTANCE = new UserModule_Companion_ProvidesUserRepositoryFactory();
  }
}
