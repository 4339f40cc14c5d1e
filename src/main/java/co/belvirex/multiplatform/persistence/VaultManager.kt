/*
 * Keeps vault entries as strings in one SharedPreferences, with each key prefixed by scope,
 * optional user id and vault key. Writes and removals publish the full key on a shared flow so
 * that observers can re-read. Scopes set by initialize live only in memory, and vaults that were
 * never initialized act as device-scoped.
 */
package co.belvirex.multiplatform.persistence

import android.content.SharedPreferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/** The custom blocks' key-value vaults: each vault keeps its entries for the device or for the logged-in user. */
class VaultManager(
    private val preferences: SharedPreferences,
    private val userId: () -> String?
) {
    enum class Scope(val value: String) {
        DEVICE("device"),
        USER("user");

        companion object {
            /**
             * An unknown or null scope string maps to DEVICE.
             */
            fun from(value: String?): Scope = entries.firstOrNull { it.value == value } ?: DEVICE
        }
    }

    private val scopes = mutableMapOf<String, Scope>()
    private val changes = MutableSharedFlow<String>(extraBufferCapacity = 64)

    fun initialize(vaultKey: String, scope: Scope) {
        scopes[vaultKey] = scope
    }

    /**
     * The user id is read on every call, so a user vault reaches different entries after a login
     * change. With no user, vault "prefs" gets the prefix "user//prefs/".
     */
    private fun prefix(vaultKey: String): String = when (scopes[vaultKey] ?: Scope.DEVICE) {
        Scope.DEVICE -> "device/$vaultKey/"
        Scope.USER -> "user/${userId().orEmpty()}/$vaultKey/"
    }

    fun get(vaultKey: String, key: String): String? = preferences.getString(prefix(vaultKey) + key, null)

    /**
     * commit writes synchronously and returns whether it succeeded; tryEmit then offers the key to
     * observers without suspending.
     */
    fun set(vaultKey: String, key: String, value: String): Boolean =
        preferences.edit().putString(prefix(vaultKey) + key, value).commit().also { changes.tryEmit(prefix(vaultKey) + key) }

    fun remove(vaultKey: String, key: String): Boolean =
        preferences.edit().remove(prefix(vaultKey) + key).commit().also { changes.tryEmit(prefix(vaultKey) + key) }

    fun keys(vaultKey: String): List<String> = prefix(vaultKey).let { prefix ->
        preferences.all.keys.filter { it.startsWith(prefix) }.map { it.removePrefix(prefix) }
    }

    /**
     * all stops at the first removal that fails and returns false, leaving the later entries in
     * place.
     */
    fun clear(vaultKey: String): Boolean = keys(vaultKey).all { remove(vaultKey, it) }

    /**
     * An observer first gets the current value, then a fresh read after each set or remove of that
     * exact key; null means the entry is absent.
     */
    fun observe(vaultKey: String, key: String): Flow<String?> =
        changes.filter { it == prefix(vaultKey) + key }.map { get(vaultKey, key) }.onStart { emit(get(vaultKey, key)) }
}
