/*
 * Pending codes can be added, read as a set, or dropped together.
 */
package co.belvirex.app.utils.repositories.discounts

interface PendingDiscountsRepositoryInterface {
    suspend fun add(code: String)
    suspend fun get(): Set<String>
    suspend fun clear()
}
