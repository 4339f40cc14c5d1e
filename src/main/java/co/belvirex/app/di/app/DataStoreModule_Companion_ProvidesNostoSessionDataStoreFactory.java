/*
 * Supplies the preferences store that the module's providesNostoSessionDataStore builds from a
 * Context. Each get() asks the context provider for a Context and calls the static method, which
 * rejects a null result from the module with NullPointerException.
 */
package co.belvirex.app.di.app;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_Companion_ProvidesNostoSessionDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> contextProvider;

  public DataStoreModule_Companion_ProvidesNostoSessionDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return providesNostoSessionDataStore(contextProvider.get());
  }

  /**
   * create() makes a new factory on each call, while the static method below can be used without
   * one.
   */
  public static DataStoreModule_Companion_ProvidesNostoSessionDataStoreFactory create(Provider<Context> contextProvider) {
    return new DataStoreModule_Companion_ProvidesNostoSessionDataStoreFactory(contextProvider);
  }

  public static DataStore<Preferences> providesNostoSessionDataStore(Context context) {
    return Preconditions.checkNotNullFromProvides(DataStoreModule.Companion.providesNostoSessionDataStore(context));
  }
}
