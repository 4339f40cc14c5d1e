/*
 * Adapts an SDK-operations provider into a no-argument function returning its
 * DataStoreSdkOperations.
 */
package io.heap.core.api

import io.heap.core.common.contract.DataStoreSdkOperations

internal class HeapApiImplDataStoreSdkOperationsClosure2(
    private val dataStoreSdkOperationsProvider: DataStoreSdkOperations.Provider,
) : () -> DataStoreSdkOperations {
    override operator fun invoke(): DataStoreSdkOperations {
        // Read on each invocation, not captured at construction.
        return dataStoreSdkOperationsProvider.dataStoreSdkOperations
    }
}
