/*
 * Pairs each route of the main graph that opens an activity with that activity's class name. Every
 * entry leaves argsCallback at its null default, so none of these routes declares arguments. A
 * route and its class name are both read from shared constants, NavRoutes and
 * AddressableActivities.
 */
package co.belvirex.app.utils.enums

import androidx.navigation.NavDestination

import co.belvirex.commondomain.navigation.NavRoutes
import co.belvirex.commonui.enums.AddressableActivities

/** The activity destinations of the main graph: the route and the activity (in the app's package) that shows it. */
enum class MainActivityRoute(
    val route: String,
    val activityClassName: String,
    val argsCallback: ((NavDestination) -> Unit)? = null
) {
    CART(NavRoutes.cart, AddressableActivities.CART_ACTIVITY.className),
    WISHLISTS(NavRoutes.wishlists, AddressableActivities.WISHLISTS_ACTIVITY.className),
    ORDERS(NavRoutes.orders, AddressableActivities.MY_ORDERS_ACTIVITY.className),
    LOYALTY(NavRoutes.loyalty, AddressableActivities.MY_LOYALTY_REWARDS_ACTIVITY.className),
    SUBSCRIPTIONS(NavRoutes.subscriptions, AddressableActivities.SUBSCRIPTIONS_ACTIVITY.className),
    SMS_OPT_IN(NavRoutes.smsOptIn, AddressableActivities.SMS_OPT_IN_ACTIVITY.className),
    /**
     * The contact-sharing route opens the referral activity, not an activity of its own name.
     */
    CONTACT_SHARING(NavRoutes.contactSharing, AddressableActivities.REFERRAL_ACTIVITY.className),
    STORE_LOCATION(NavRoutes.storeLocation, AddressableActivities.STORE_LOCATOR_ACTIVITY.className);
}
