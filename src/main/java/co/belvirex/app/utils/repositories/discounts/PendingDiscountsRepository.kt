/*
 * Keeps discount codes in a preferences DataStore as one string set under a single key, so they
 * outlive the process until cleared. add merges a code into that set, get reads one snapshot of
 * it, and clear removes the key.
 */
package co.belvirex.app.utils.repositories.discounts

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/** Discount codes received (e.g. from a /discount/ link) and not yet applied to the checkout. */
@Singleton
class PendingDiscountsRepository @Inject constructor(
    @Named("PendingDiscountsStore") private val dataStore: DataStore<Preferences>
) : PendingDiscountsRepositoryInterface {

    private val codesKey = stringSetPreferencesKey("pending_discount_codes")

    /**
     * The read and the write happen inside one edit, so concurrent adds do not overwrite each
     * other. Adding a code that is already held leaves the set unchanged.
     */
    override suspend fun add(code: String) {
        dataStore.edit { it[codesKey] = it[codesKey].orEmpty() + code }
    }

    /**
     * first() reads the current value and stops collecting. A missing key gives an empty set.
     */
    override suspend fun get(): Set<String> = dataStore.data.first()[codesKey].orEmpty()

    override suspend fun clear() {
        dataStore.edit { it.remove(codesKey) }
    }
}
