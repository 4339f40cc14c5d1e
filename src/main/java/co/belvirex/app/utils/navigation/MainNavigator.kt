package co.belvirex.app.utils.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.belvirex.commonui.enums.AddressableActivities

object MainNavigator {

    fun getMainActivityIntent(context: Context): Intent =
        AddressableActivities.MAIN_ACTIVITY.getIntentFor(context.packageName)

    /** Opens the main screen again, on top of a cleared stack, with [params] as extras. */
    fun openMainActivity(context: Context, params: HashMap<String, String?>) {
        val intent = getMainActivityIntent(context).apply {
            params.forEach { (key, value) -> putExtra(key, value) }
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        context.open(intent)
    }
}

/** Starts [intent], in a new task when this is not an activity. */
internal fun Context.open(intent: Intent, options: Bundle? = null) {
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent, options)
}
