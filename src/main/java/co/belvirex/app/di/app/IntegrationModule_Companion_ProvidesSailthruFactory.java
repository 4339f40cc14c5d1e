/*
 * Dagger factory with no dependencies that supplies Sailthru by delegating to
 * IntegrationModule.Companion; create always returns one shared factory instance.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.sailthru.Sailthru;

import dagger.internal.Factory;

public final class IntegrationModule_Companion_ProvidesSailthruFactory implements Factory<Sailthru> {
  @Override
  public Sailthru get() {
    return providesSailthru();
  }

  public static IntegrationModule_Companion_ProvidesSailthruFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Sailthru providesSailthru() {
    return IntegrationModule.Companion.providesSailthru();
  }

  /**
   * The holder class is initialized on the first create call, so the shared factory is built
   * lazily and only once under JVM class-initialization rules.
   */
  private static final class InstanceHolder {
    private static final IntegrationModule_Companion_ProvidesSailthruFactory INSTANCE = new IntegrationModule_Companion_ProvidesSailthruFactory();
  }
}
