/*
 * Supplies PendingDiscountsRepository to Dagger from a provider of the discounts DataStore. Each
 * get call asks the provider for a DataStore and builds a new repository through newInstance.
 * create wraps a provider, and newInstance builds directly from a DataStore the caller already
 * holds.
 */
package co.belvirex.app.utils.repositories.discounts;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingDiscountsRepository_Factory implements Factory<PendingDiscountsRepository> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public PendingDiscountsRepository_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public PendingDiscountsRepository get() {
    // The provider is queried on every call, not once in the constructor.
    return newInstance(dataStoreProvider.get());
  }

  public static PendingDiscountsRepository_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new PendingDiscountsRepository_Factory(dataStoreProvider);
  }

  /**
   * Static, so a repository can be built without a factory instance or a provider.
   */
  public static PendingDiscountsRepository newInstance(DataStore<Preferences> dataStore) {
    return new PendingDiscountsRepository(dataStore);
  }
}
