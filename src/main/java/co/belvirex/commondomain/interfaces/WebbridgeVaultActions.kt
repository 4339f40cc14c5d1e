/*
 * Suspending key-value vault operations for a web bridge. A vault key is initialised in a scope,
 * and entries under it can then be set, got, removed, observed, listed or cleared. Set, remove and
 * clear return booleans, and get returns a nullable string.
 */
package co.belvirex.commondomain.interfaces

import co.belvirex.multiplatform.persistence.VaultManager
import kotlinx.coroutines.flow.Flow

interface WebbridgeVaultActions {

    suspend fun onVaultInitialize(vaultKey: String, scope: VaultManager.Scope)

    suspend fun onVaultSet(vaultKey: String, key: String, value: String): Boolean

    suspend fun onVaultGet(vaultKey: String, key: String): String?

    suspend fun onVaultRemove(vaultKey: String, key: String): Boolean

    suspend fun onVaultObserve(vaultKey: String, key: String): Flow<String?>

    suspend fun onVaultKeys(vaultKey: String): List<String>

    suspend fun onVaultClear(vaultKey: String): Boolean
}
