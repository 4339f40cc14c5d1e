/*
 * Reads the upload coordinator service from its provider each time the callable is invoked, not at
 * construction.
 */
package io.heap.core.api

import io.heap.core.common.contract.UploadCoordinatorService

internal class HeapApiImplUploadCoordinatorServiceClosure2(
    private val uploadCoordinatorServiceProvider: UploadCoordinatorService.Provider
) : () -> UploadCoordinatorService {
    override fun invoke(): UploadCoordinatorService {
        return uploadCoordinatorServiceProvider.uploadCoordinatorService
    }
}
