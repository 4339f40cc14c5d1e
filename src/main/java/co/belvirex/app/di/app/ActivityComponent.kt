package co.belvirex.app.di.app

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResult

import kotlinx.coroutines.flow.Flow

/**
 * The activity in the foreground, for code outside it (custom blocks): its package, and a flow that starts an
 * activity for its result and emits that result.
 */
class ActivityComponent(
    val activity: Activity?,
    val activityResultFlow: ((Intent) -> Flow<ActivityResult>)?
)
