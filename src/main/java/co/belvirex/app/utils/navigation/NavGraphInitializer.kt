package co.belvirex.app.utils.navigation

import android.content.ComponentName
import android.os.Bundle

import androidx.collection.valueIterator
import androidx.navigation.NavController
import androidx.navigation.dynamicfeatures.DynamicActivityNavigator
import androidx.navigation.dynamicfeatures.DynamicGraphNavigator
import androidx.navigation.dynamicfeatures.fragment.DynamicFragmentNavigator

import co.belvirex.app.utils.enums.MainActivityRoute
import co.belvirex.app.utils.enums.MainFragmentRoute
import co.belvirex.app.utils.enums.MenuDestination

/**
 * Handles programmatic navigation of a [NavController] using [DynamicFragmentNavigator].
 *
 * A [MenuDestination] to navigation id map provides a type-safe approach for initiating navigation.
 */
class NavGraphInitializer(private val navController: NavController) {

    /**
     * Keys are base routes. Graph nodes whose route carries a query part are matched by the part
     * before "?".
     */
    private val menuRouteMap: Map<String, MenuDestination> = mapOf(
        "home" to MenuDestination.DASHBOARD,
        "account" to MenuDestination.MY_ACCOUNT,
        "collections" to MenuDestination.COLLECTIONS,
        "notifications" to MenuDestination.NOTIFICATIONS,
        "orders" to MenuDestination.ORDERS,
        "store-location" to MenuDestination.LOCATIONS,
        "search" to MenuDestination.SEARCH
    )
    /**
     * Filled only by initializeNavGraph. Until then navigate does nothing.
     */
    private val menuDestinationIdMap = mutableMapOf<MenuDestination, Int>()

    /**
     * Initializes the graph for navigation using Fragments and Activities.
     */
    fun initializeNavGraph() {
        navController.let { controller ->
            val fragmentDestinations = MainFragmentRoute.entries.map { route ->
                controller.createFragmentDestination(
                    route.route,
                    route.fragmentClassName
                ).apply {
                    // Arguments are added before the destination joins the graph.
                    route.argsCallback?.invoke(this)
                }
            }

            val activityDestinations = MainActivityRoute.entries.map { route ->
                controller.createActivityDestination(
                    route.route,
                    route.activityClassName
                ).apply {
                    route.argsCallback?.invoke(this)
                }
            }

            val graph = controller.navigatorProvider
                .getNavigator(DynamicGraphNavigator::class.java)
                .createDestination().apply {
                    route = "main"
                    addDestinations(fragmentDestinations + activityDestinations)
                    // One of the routes above must be exactly "home", or the graph has no valid
                    // start.
                    setStartDestination("home")
                }
            controller.graph = graph

            // Cleared so a repeated initialization keeps no ids from the previous graph.
            menuDestinationIdMap.clear()
            // Map each graph node whose base route (before any query) is a menu route to its id
            controller.graph.nodes.valueIterator().forEach {
                // For example, a node routed "search?query={query}" splits to "search" and maps to
                // SEARCH.
                menuRouteMap[it.route?.split("?")?.first()]?.let { menuDestination ->
                    menuDestinationIdMap[menuDestination] = it.id
                }
            }
        }
    }

    /**
     * Navigate to the requested route.
     *
     * Note: The navigation id must exist in the controlled [NavController] for navigation to work.
     *
     * @param menuDestination The destination to navigate to.
     * @param bundle The argument bundle, if applicable to the destination.
     */
    fun navigate(menuDestination: MenuDestination, bundle: Bundle) {
        // A destination with no mapped id is silently ignored.
        menuDestinationIdMap[menuDestination]?.let { id ->
            navController.navigate(id, bundle)
        }
    }

    fun navigateWithEmptyBackstack(route: String) {
        // Pops everything above the "main" graph while keeping the graph itself, so the new route
        // lands on an otherwise empty stack.
        navController.popBackStack("main", inclusive = false)
        navController.navigate(route)
    }

    private fun NavController.createFragmentDestination(
        route: String,
        fragmentClassName: String
    ): DynamicFragmentNavigator.Destination {
        return navigatorProvider.getNavigator(DynamicFragmentNavigator::class.java)
            .createDestination().apply {
                this.route = route
                setClassName(fragmentClassName)
            }
    }

    private fun NavController.createActivityDestination(
        route: String,
        activityClassName: String
    ): DynamicActivityNavigator.Destination {
        return navigatorProvider.getNavigator(DynamicActivityNavigator::class.java)
            .createDestination().apply {
                this.route = route
                // The class name is appended to the package name with no separator, so it must
                // start with ".". For example, package "a.b" plus ".Main" gives "a.b.Main".
                setComponentName(ComponentName(context, "${context.packageName}$activityClassName"))
            }
    }
}
