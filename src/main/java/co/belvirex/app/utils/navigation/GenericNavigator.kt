/*
 * Turns an app-config Destination into a screen launch. Web destinations open a web view with
 * their URL. Other destinations become a route string, and its first path segment picks the home,
 * product or collection handler. Any other route first passes through
 * RestrictedDestinationCoordinator, which may replace it with an account route. It is then matched
 * against the wishlist, loyalty and subscriptions screens. Anything left opens the generic
 * activity, which gets the route as a "destination" extra with the web-view query params appended.
 */
package co.belvirex.app.utils.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

import co.belvirex.commondomain.interfaces.GenericNavigatorInterface
import co.belvirex.commondomain.models.customnotifications.DestinationPage
import co.belvirex.commondomain.pokos.WebViewQueryParams
import co.belvirex.commondomain.utils.DestinationProcessor
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.utilities.extensions.kotlin.strings.appendParams
import co.belvirex.utilities.extensions.kotlin.strings.createRoute

import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource
import com.belvirex.tracker.events.WishlistHomeViewSource
import com.belvirex.tracker.events.WishlistViewSource

import io.ktor.http.fullPath

object GenericNavigator : GenericNavigatorInterface {

    override fun navigateToDestination(
        context: Context,
        destination: Destination,
        webViewQueryParams: WebViewQueryParams
    ) {
        if (destination.type == Destination.Type.WEB) {
            // A web destination without a URL opens nothing.
            destination.url?.let { WebViewNavigator.openWebViewActivity(context, it) }
        } else {
            // A null route from the processor means nothing is opened.
            val route = DestinationProcessor(destination).toRoute() ?: return

            val routeUri = Uri.parse(route)
            if (routeUri.pathSegments[0] == "home") {
                openHomeRoute(context, route)
                return
            }

            if (routeUri.pathSegments[0] == "products") {
                // A products route without an id query parameter skips the early return and falls
                // through to the generic handling below.
                routeUri.getQueryParameter("id")?.let { productId ->
                    openProductsRoute(context, productId)
                    return
                }
            }

            if (routeUri.pathSegments[0] == "collections") {
                routeUri.getQueryParameter("id")?.let { collectionId ->
                    openCollectionsRoute(context, collectionId)
                    return
                }
            }

            // Only "wishlist", "wishlists" and "orders" are rewritten, and only when the stored
            // user token is expired. For example, "wishlist" becomes an account route with the
            // favorites source, which no case below matches, so it reaches the else branch.
            val malformedRedirectedRoute =
                RestrictedDestinationCoordinator.redirectUnauthenticatedUsers(route)
            when (malformedRedirectedRoute) {
                "wishlists",
                "wishlist" -> WishlistNavigator.openWishlistActivity(
                    context,
                    viewSource = WishlistHomeViewSource.navigation,
                    referringSource = WishlistViewSource.navigation,
                )
                "loyalty" -> LoyaltyNavigator.openLoyaltyActivity(context)
                "subscriptions" -> SubscriptionsNavigator.openSubscriptionsActivity(
                    context
                )
                else -> {
                    openNavRoute(
                        context = context,
                        navRoute = malformedRedirectedRoute,
                        webViewParams = webViewQueryParams.asMap()
                    )
                }
            }
        }
    }

    private fun openNavRoute(
        context: Context,
        navRoute: String,
        webViewParams: Map<String, String>
    ) {
        // With no params the route is passed on unchanged. Otherwise it is parsed, the params are
        // merged in, and the full path is taken without its leading slash.
        val destinationPath = if (webViewParams.isNullOrEmpty()) {
            //Simply pass the original raw destination route
            navRoute
        } else {
            //Create a deep-link to pass all the webViewParams
            navRoute.createRoute().appendParams( //Creates a parsed deep link to allow mapping of existing params, if any
                queryParams = webViewParams
            ).fullPath.trimStart('/')
        }

        val intent = AddressableActivities.GENERIC_ACTIVITY.getIntentFor(context.packageName).apply {
            putExtra("destination", destinationPath)
            // Assigning flags replaces any flags the intent already had. NEW_TASK lets the launch
            // work from a context that is not an activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    private fun openHomeRoute(context: Context, url: String) {
        //Go to dashboard page with new deeplink params.

        val uri = Uri.parse(url)
        // This is null when the route has no tabIndex, and it is placed in the map as is.
        val tabIndex = uri.getQueryParameter("tabIndex")

        val params = hashMapOf(
            "destination_page" to DestinationPage.DASHBOARD.pathName,
            "tabIndex" to tabIndex
        )

        MainNavigator.openMainActivity(context, params)
    }

    private fun openProductsRoute(context: Context, productRawId: String) {
        ProductDetailsNavigator.openProductDetails(
            context = context,
            productId = RawIdHelper.toProductId(productRawId),
            viewSource = ProductViewSource.webview
        )
    }

    private fun openCollectionsRoute(context: Context, collectionRawId: String) {
        ProductsListNavigator().openProductsListActivity(
            context = context,
            collectionId = collectionRawId,
            viewSource = CollectionViewSource.webview
        )
    }
}
