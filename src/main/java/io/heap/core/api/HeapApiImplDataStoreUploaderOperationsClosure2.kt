/*
 * Turns an uploader-operations provider into a function returning its DataStoreUploaderOperations.
 */
package io.heap.core.api

import io.heap.core.common.contract.DataStoreUploaderOperations

internal class HeapApiImplDataStoreUploaderOperationsClosure2(
    private val dataStoreUploaderOperationsProvider: DataStoreUploaderOperations.Provider,
) : () -> DataStoreUploaderOperations {
    override operator fun invoke(): DataStoreUploaderOperations {
        // Read on each call, so callers get whatever the provider holds at that moment.
        return dataStoreUploaderOperationsProvider.dataStoreUploaderOperations
    }
}
