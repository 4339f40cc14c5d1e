package co.belvirex.app.utils.helpers

import androidx.lifecycle.MutableLiveData
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Keeps the state [S] of a list of blocks [B] up to date: each enqueued job loads a payload [P] off the UI thread,
 * then the payloads are applied one at a time on the UI thread ([updateState]) and each new state is published.
 */
abstract class BlocksStateUpdater<P, S, B>(
    private val uiContext: CoroutineContext,
    private val ioDispatcher: CoroutineContext,
    private val logger: LogHelperInterface,
) {
    private val scope = CoroutineScope(SupervisorJob() + uiContext)
    private var blocks: MutableList<B> = mutableListOf()
    private var stateLiveData: MutableLiveData<S>? = null

    /** Starts over with [blocks]: drops the jobs still running and publishes [initialState]. */
    fun beginSync(blocks: List<B>, initialState: S, stateLiveData: MutableLiveData<S>) {
        scope.coroutineContext.cancelChildren()
        this.blocks = blocks.toMutableList()
        this.stateLiveData = stateLiveData
        scope.launch { stateLiveData.value = initialState }
    }

    /** Loads a payload with [job] and applies it to the blocks of the current sync. */
    fun enqueue(job: suspend () -> P) {
        val liveData = stateLiveData ?: return
        scope.launch {
            try {
                val payload = withContext(ioDispatcher) { job() }
                liveData.value = updateState(payload, blocks)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.logError(with(LogHelper) { this@BlocksStateUpdater.TAG }, getLogErrorMsg(), e)
            }
        }
    }

    /** Stops every job still running. */
    fun cancel() = scope.coroutineContext.cancelChildren()

    abstract fun updateState(payload: P, blocks: MutableList<B>): S

    abstract fun getLogErrorMsg(): String
}
