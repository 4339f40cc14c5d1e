/*
 * Hands the graph a Gson from SerializationModule's companion method. Each get() yields a fresh
 * Gson, while the factory itself is one shared instance created on the first use of create().
 */
package co.belvirex.app.di.app;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SerializationModule_Companion_ProvidesGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return providesGson();
  }

  public static SerializationModule_Companion_ProvidesGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson providesGson() {
    return Preconditions.checkNotNullFromProvides(SerializationModule.Companion.providesGson());
  }

  private static final class InstanceHolder {
    private static final SerializationModule_Companion_ProvidesGsonFactory INSTANCE = new SerializationModule_Companion_ProvidesGsonFactory();
  }
}
