package co.belvirex.commondomain.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

/** A scope for work in the background whose jobs can be cancelled together while the scope stays usable. */
class BackgroundJob : CoroutineScope {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext = job + Dispatchers.Default

    fun cancelChildren() {
        job.cancelChildren()
    }
}
