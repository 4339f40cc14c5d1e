package co.belvirex.app.utils.navigation

import co.belvirex.app.R
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.commondomain.commerce.isExpired
import co.belvirex.commondomain.navigation.NavRoutes
import co.belvirex.commonuicompose.ui.Screen

import com.belvirex.tracker.events.AccountCreateSource

/**
 * Used to identify and redirect unauthenticated users who try to navigate to destinations
 * that require authentication
 */
object RestrictedDestinationCoordinator {

    /**
     * Matched against the whole route string. A route with a query or extra path segments after
     * the name is not restricted.
     */
    private val restrictedDestinations = listOf(
        "wishlists",
        "wishlist",
        "orders"
    )

    /**
     * @return A boolean indicating whether or not the user must be authenticated to navigate to
     * a destination
     */
    fun destinationRequiresAuthenticatedUser(navRoute: String) =
        navRoute in restrictedDestinations && PreferencesHelper.instance.userToken.isExpired()

    /**
     * @return The redirected route for unauthenticated users who try to navigate to destinations
     * they need to be signed in to access, else the non redirected route is returned
     */
    fun redirectUnauthenticatedUsers(navRoute: String): String = if (destinationRequiresAuthenticatedUser(navRoute)) {
        // The account route carries a source naming the page the user was trying to reach.
        accountRouteWithSource(navRoute)
    } else {
        navRoute
    }

    /**
     * @return The redirected screen for unauthenticated users who try to navigate to screens
     * they need to be signed in to access, else the non redirected screen is returned
     */
    fun redirectUnauthenticatedUsers(screen: Screen): Screen =
        if (destinationRequiresAuthenticatedUser(screen.destination)) {
            // The replacement screen has an empty label and the sign-in title, and points at the
            // account route.
            Screen(
                label = "",
                destination = accountRouteWithSource(screen.destination),
                title = R.string.common_sign_in
            )
        } else {
            screen
        }

    private fun accountRouteWithSource(sourceRoute: String): String = when (sourceRoute) {
        "wishlist", "wishlists" -> NavRoutes.accountWithSource(
            AccountCreateSource.favorites_page
        )
        "orders" -> NavRoutes.accountWithSource(AccountCreateSource.orders_page)
        else -> "account"
    }
}
