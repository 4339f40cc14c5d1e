/*
 * Classifies a menu screen's destination into a MenuDestination and gives back the route to
 * navigate to. Entries without a route (single collection, web page, activity destination, other)
 * are chosen only by the special checks in fromScreen.
 */
package co.belvirex.app.utils.enums

import co.belvirex.commondomain.navigation.NavRoutes
import co.belvirex.commonuicompose.ui.Screen

/** Where a main-menu entry leads, taken from its screen's destination route. */
enum class MenuDestination(val route: String?) {
    DASHBOARD(NavRoutes.home),
    MY_ACCOUNT(NavRoutes.account),
    COLLECTIONS(NavRoutes.collections),
    COLLECTION(null),
    NOTIFICATIONS(NavRoutes.notifications),
    ORDERS(NavRoutes.orders),
    LOCATIONS(NavRoutes.storeLocation),
    SEARCH(NavRoutes.search),
    WISH_LIST(NavRoutes.wishlists),
    WEB_PAGE(null),
    ACTIVITY_DESTINATION(null),
    OTHER(null);

    companion object {
        /**
         * Checks run in order: web first, then collection or product queries, then the singular
         * wishlist route, then an exact route match, else OTHER. For example, "/" plus the
         * collections route plus "?id=5" becomes COLLECTION.
         */
        fun fromScreen(screen: Screen): MenuDestination {
            // A leading slash is dropped so destinations with and without it compare alike.
            val destination = screen.destination.trimStart('/')
            val baseRoute = destination.substringBefore("?")
            return when {
                destination.startsWith("http") || baseRoute == NavRoutes.webView -> WEB_PAGE
                destination.startsWith("${NavRoutes.collections}?id=") -> COLLECTION
                destination.startsWith("${NavRoutes.products}?id=") -> ACTIVITY_DESTINATION
                // The singular wishlist route also maps to WISH_LIST, whose own route is the
                // plural one.
                baseRoute == NavRoutes.wishlist -> WISH_LIST
                else -> entries.firstOrNull { it.route == baseRoute } ?: OTHER
            }
        }

        /**
         * Null for every entry built without a route, such as COLLECTION or WEB_PAGE.
         */
        fun asNavRoute(menuDestination: MenuDestination): String? = menuDestination.route
    }
}
