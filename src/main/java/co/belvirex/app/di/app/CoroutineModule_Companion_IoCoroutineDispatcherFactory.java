/*
 * Provides a CoroutineDispatcher from CoroutineModule's companion ioCoroutineDispatcher and
 * rejects a null result through checkNotNullFromProvides. The factory is stateless, so create
 * always returns the single instance that InstanceHolder builds on first use.
 */
package co.belvirex.app.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineModule_Companion_IoCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return ioCoroutineDispatcher();
  }

  public static CoroutineModule_Companion_IoCoroutineDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher ioCoroutineDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutineModule.Companion.ioCoroutineDispatcher());
  }

  private static final class InstanceHolder {
    private static final CoroutineModule_Companion_IoCoroutineDispatcherFactory INSTANCE = new CoroutineModule_Companion_IoCoroutineDispatcherFactory();
  }
}
