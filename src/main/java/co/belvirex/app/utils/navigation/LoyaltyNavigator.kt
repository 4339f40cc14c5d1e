/*
 * Opens the loyalty rewards screen, in a new task when the context is not an activity.
 */
package co.belvirex.app.utils.navigation

import android.content.Context
import co.belvirex.commonui.enums.AddressableActivities

object LoyaltyNavigator {

    fun openLoyaltyActivity(context: Context) =
        context.open(AddressableActivities.MY_LOYALTY_REWARDS_ACTIVITY.getIntentFor(context.packageName))
}
