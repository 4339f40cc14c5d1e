/*
 * Remembers the last successful fetch result together with its key. A mutex guards reading and
 * writing that pair, but the fetch itself runs outside the lock.
 */
package co.belvirex.app.utils.repositories

import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.LogHelperInterface
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class KeyedCache<T> @Inject constructor(
    private val logHelper: LogHelperInterface
) {
    private val mutex = Mutex()

    private var cachedValue: T? = null
    private var key: Any? = null

    /**
     * thread-safe cache
     */
    suspend fun getOrFetch(
        key: Any?,
        useCache: Boolean = true,
        fetch: suspend () -> T
    ): T? {
        val cache = mutex.withLock {
            if (this.key == key && useCache) {
                cachedValue
            } else {
                null
            }
        }

        if (cache != null) {
            return cache
        }

        // Any exception from the fetch is logged and turned into null, so the caller gets null and
        // the earlier key and value stay cached.
        val update = try {
            fetch()
        } catch (e: Exception) {
            logHelper.logError(TAG, "failed to fetch new data for key \"$key\"")
            null
        }

        // If several callers miss the cache at once, each one fetches. The last to store its
        // result here becomes the cached entry. A null result is never stored.
        return mutex.withLock {
            if (update != null) {
                this.key = key
                cachedValue = update
            }
            update
        }
    }
}
