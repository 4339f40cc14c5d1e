/*
 * Suspends until a callback-style request answers: success resumes with the value, and failure
 * resumes with the exception. A callback arriving after resumption or cancellation is ignored by
 * the isActive check.
 */
package co.belvirex.app.utils.helpers

import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object SuspendAsyncHelper {

    /** Runs a callback-style request as a suspend call; cancelling the coroutine cancels the request. */
    suspend fun <T> runCancellableRequestAsSuspendAsync(
        request: (success: (T) -> Unit, failure: (Throwable) -> Unit) -> CancellableRequest?
    ): T = suspendCancellableCoroutine { continuation ->
        val cancellable = request(
            { if (continuation.isActive) continuation.resume(it) },
            { if (continuation.isActive) continuation.resumeWithException(it) }
        )
        // A null handle leaves the request running when the coroutine is cancelled.
        continuation.invokeOnCancellation { cancellable?.cancel() }
    }
}
