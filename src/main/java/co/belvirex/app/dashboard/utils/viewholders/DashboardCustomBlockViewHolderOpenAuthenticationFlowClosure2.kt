package co.belvirex.app.dashboard.utils.viewholders

import android.app.Activity
import androidx.activity.result.ActivityResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that reports to the callback whether the activity result was OK.
 */
internal class DashboardCustomBlockViewHolderOpenAuthenticationFlowClosure2(
    private val callback: (Boolean) -> Unit,
) :
    FlowCollector<ActivityResult> {

    /**
     * Any result code other than RESULT_OK reports false, including a cancelled flow.
     */
    override suspend fun emit(result: ActivityResult) {
        callback(result.resultCode == Activity.RESULT_OK)
    }
}
