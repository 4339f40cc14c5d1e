/*
 * Opens the subscriptions screen, in a new task when the context is not an activity.
 */
package co.belvirex.app.utils.navigation

import android.content.Context
import co.belvirex.commonui.enums.AddressableActivities

object SubscriptionsNavigator {

    fun openSubscriptionsActivity(context: Context) =
        context.open(AddressableActivities.SUBSCRIPTIONS_ACTIVITY.getIntentFor(context.packageName))
}
