package co.belvirex.commonui.helpers

import android.util.Log

import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.interfaces.ViewHolderImpression

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.joda.time.Duration
import org.joda.time.Instant

/**
 * Monitor view holder impressions.
 *
 * If a view holder is visible for more than minimumMillisVisible then ViewHolderImpression.logImpression
 * @param minimumMillisVisible minimum milliseconds to trigger logImpression.
 *
 */class ViewHolderImpressionMonitor(
    private val minimumMillisVisible: Long = 1000,
    private val backgroundScope: CoroutineScope = CoroutineScope(Dispatchers.Default),
) {
    private val visibleViewHolders: HashMap<ViewHolderImpression, ViewHolderVisible> =
        hashMapOf()
    private var visible = false

    private var findImpressionJob: Job? = null

    private fun getNow(): Instant {
        return Instant.now()
    }

    /**
     * Call when the view holder is attached to the window
     */
    @Synchronized
    fun onViewAttachedToWindow(viewHolderImpression: ViewHolderImpression) {
        // Attaching restarts the clock and clears logged, so a holder that scrolls back into view
        // can log again.
        visibleViewHolders[viewHolderImpression] =
            ViewHolderVisible(start = getNow())
        startFindImpression()
    }

    /**
     * Call when the view holder is detached from the window
     */
    @Synchronized
    fun onViewDetachedFromWindow(viewHolderImpression: ViewHolderImpression) {
        visibleViewHolders.remove(viewHolderImpression)
    }

    /**
     * Start to check impression.
     * Call when Fragment.onResume
     */
    @Synchronized
    fun onResume() {
        visible = true
        // Time before the pause is not counted. Each resume resets start and logged for every
        // attached holder, so they may log again.
        visibleViewHolders.forEach { viewHolderVisible ->
            visibleViewHolders[viewHolderVisible.key] =
                ViewHolderVisible(start = getNow())
        }
        startFindImpression()
    }

    /**
     * Stop checking impression.
     * Call when Fragment.onPause
     */
    @Synchronized
    fun onPause() {
        visible = false
        findImpressionJob?.cancel()
        findImpressionJob = null
    }

    /**
     * Queue job to check visibleViewHolders every minimumMillisVisible/2.
     */
    private fun startFindImpression() {
        // Keeps at most one polling job running, however often attach and resume are called.
        if (findImpressionJob?.isActive == true) return
        findImpressionJob = backgroundScope.launch {
            do {
                // With the default 1000 ms this checks every 500 ms. A holder therefore logs
                // somewhere after 1000 ms and by about 1500 ms.
                delay(minimumMillisVisible / 2)
            } while (findImpression())
        }
    }

    /**
     * Find view holders impression. If running it will queue job again.
     */
    @Synchronized
    private fun findImpression(): Boolean {
        // filter returns a new map, so writing into visibleViewHolders inside the loop does not
        // disturb the iteration.
        val unloggedVisibleViewHolders =
            visibleViewHolders.filter { (_, impressionVisible) -> impressionVisible.logged .not()}
        // Returning false ends polling, either when paused or when every attached holder is
        // already logged. A later attach or resume starts it again.
        if (visible && unloggedVisibleViewHolders.isNotEmpty()) {
            unloggedVisibleViewHolders.forEach { (viewHolderImpression, impressionVisible) ->
                val visibleMillis = Duration(impressionVisible.start, getNow()).millis
                // Strictly greater: exactly minimumMillisVisible is not enough.
                if (visibleMillis > minimumMillisVisible) {
                    Log.d(LogHelper.getTAG(this), "logImpression $visibleMillis $viewHolderImpression")
                    viewHolderImpression.logImpression()
                    visibleViewHolders[viewHolderImpression] = impressionVisible.copy(logged = true)
                }
            }
            return true
        } else {
            return false
        }
    }

    /**
     * @param start when impression started
     * @param logged true if impression has called
     */
    private data class ViewHolderVisible(
        val start: Instant,
        val logged: Boolean = false,
    )
}
