/*
 * Supplies the set of preference stores that the module's clearOnLoggout returns, built from the
 * pending-discounts store it is given. get() pulls a store from the provider on each call and
 * passes it to the static method, which can also be called directly without a factory instance.
 */
package co.belvirex.app.di.app;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class DataStoreModule_Companion_ClearOnLoggoutFactory implements Factory<Set<DataStore<Preferences>>> {
  private final Provider<DataStore<Preferences>> pendingDiscountsDataStoreProvider;

  public DataStoreModule_Companion_ClearOnLoggoutFactory(Provider<DataStore<Preferences>> pendingDiscountsDataStoreProvider) {
    this.pendingDiscountsDataStoreProvider = pendingDiscountsDataStoreProvider;
  }

  @Override
  public Set<DataStore<Preferences>> get() {
    return clearOnLoggout(pendingDiscountsDataStoreProvider.get());
  }

  public static DataStoreModule_Companion_ClearOnLoggoutFactory create(Provider<DataStore<Preferences>> pendingDiscountsDataStoreProvider) {
    return new DataStoreModule_Companion_ClearOnLoggoutFactory(pendingDiscountsDataStoreProvider);
  }

  /**
   * A null set from the module makes this throw NullPointerException instead of returning null.
   */
  public static Set<DataStore<Preferences>> clearOnLoggout(DataStore<Preferences> pendingDiscountsDataStore) {
    return Preconditions.checkNotNullFromProvides(DataStoreModule.Companion.clearOnLoggout(pendingDiscountsDataStore));
  }
}
