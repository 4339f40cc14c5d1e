/*
 * Wraps a prune-service provider as a function; each call reads the provider's current service,
 * and this class stores none.
 */
package io.heap.core.api

import io.heap.core.common.contract.DataStorePruneService

internal class HeapApiImplDataStorePruneServiceClosure2(
    private val dataStorePruneServiceProvider: DataStorePruneService.Provider,
) : () -> DataStorePruneService {
    override operator fun invoke(): DataStorePruneService {
        return dataStorePruneServiceProvider.dataStorePruneService
    }
}
