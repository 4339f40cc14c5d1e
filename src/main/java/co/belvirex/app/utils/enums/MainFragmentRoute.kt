/*
 * Pairs each fragment route of the main graph with the fragment's class name. For routes with
 * arguments, it also gives a callback that declares them on the built NavDestination. Entries
 * without a callback take plain routes. The id-based pages append a required string id path
 * argument, and the web view takes an optional url query argument.
 */
package co.belvirex.app.utils.enums

import androidx.navigation.NavDestination
import androidx.navigation.NavType
import androidx.navigation.navArgument

import co.belvirex.commondomain.navigation.NavArgs
import co.belvirex.commondomain.navigation.NavRoutes

/**
 * The fragment destinations of the main graph: the route and the fragment that shows it (a class name starting
 * with "." is in the app's package), and the arguments its route declares.
 */
enum class MainFragmentRoute(
    val route: String,
    val fragmentClassName: String,
    val argsCallback: ((NavDestination) -> Unit)? = null
) {
    HOME(NavRoutes.home, ".dashboard.DashboardFragment"),
    ACCOUNT(NavRoutes.account, ".account.modules.AccountFragment"),
    COLLECTIONS(NavRoutes.collections, ".collectionlist.CollectionListFragment"),
    NOTIFICATIONS(NavRoutes.notifications, ".notifications.modules.NotificationsFragment"),
    SEARCH(NavRoutes.search, ".search.modules.search.SearchFragment"),
    DATA_OPT_OUT(NavRoutes.dataOptOut, ".account.modules.usersettings.DataOptOutFragment"),
    /**
     * The route is the hybrid-pages route, a slash and the id placeholder in braces; the callback
     * declares that id as a required string.
     */
    HYBRID_PAGES("${NavRoutes.hybridPages}/{${NavArgs.id}}", WEB_BRIDGE_PAGE, { it.addStringArgument(NavArgs.id) }),
    /**
     * Shares the fully qualified web-bridge fragment with HYBRID_PAGES; only the route prefix
     * differs.
     */
    PHOENIX_PAGES("${NavRoutes.phoenixPages}/{${NavArgs.id}}", WEB_BRIDGE_PAGE, { it.addStringArgument(NavArgs.id) }),
    BLOCKS_PAGE("${NavRoutes.blocksPage}/{${NavArgs.id}}", ".blockspage.view.BlocksPageFragment", { it.addStringArgument(NavArgs.id) }),
    /**
     * The url sits in the query, so the callback declares it as a nullable string and the route
     * still matches without it.
     */
    WEB_VIEW("${NavRoutes.webView}?${NavArgs.url}={${NavArgs.url}}", ".modules.webview.WebViewFragment", {
        it.addArgument(NavArgs.url, navArgument(NavArgs.url) { type = NavType.StringType; nullable = true }.argument)
    });
}

/**
 * A full class name, not starting with ".", because this fragment lives outside the app's package.
 */
private const val WEB_BRIDGE_PAGE = "co.belvirex.webbridgepages.ui.WebBridgePageFragment"

/**
 * Declares a non-nullable string argument under the given name on the destination.
 */
private fun NavDestination.addStringArgument(name: String) =
    addArgument(name, navArgument(name) { type = NavType.StringType }.argument)
