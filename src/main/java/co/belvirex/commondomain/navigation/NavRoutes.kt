/*
 * Defines route names and builds or checks route strings for navigation. fromString tests deeplink
 * paths against the route constants and returns an accepted route or null. The other helpers build
 * routes with a query and read a query parameter back from a route.
 */
package co.belvirex.commondomain.navigation

import co.belvirex.utilities.extensions.kotlin.strings.createRoute
import com.belvirex.tracker.events.AccountCreateSource
import io.ktor.http.Url

@Suppress("ConstPropertyName")
object NavRoutes {
    const val home = "home"
    const val products = "products"
    const val search = "search"
    const val collections = "collections"
    const val cart = "cart"
    const val main = "main"
    const val account = "account"
    const val myAccount = "my-account"
    const val orders = "orders"
    const val wishlist = "wishlist"
    const val smsOptIn = "sms-optin"
    const val wishlists = "wishlists"
    const val phoenixPages = "phoenix-pages"
    const val hybridPages = "hybrid-pages"
    const val blocksPage = "blocks-page"
    const val storeLocation = "store-location"
    const val loyalty = "loyalty"
    const val dataOptOut = "data-opt-out"
    const val deleteAccount = "delete-account"
    const val notifications = "notifications"
    const val subscriptions = "subscriptions"
    const val contactSharing = "contact-sharing"

    // webview specific route
    const val webView = "web"

    /**
     * The string template calls toString on source, so the route becomes "account?source="
     * followed by that text.
     */
    fun accountWithSource(source: AccountCreateSource) = "account?source=$source"
    fun webViewWithUrl(url: String): String {
        return "web?url=$url"
    }

    /** Used for deeplinks. Returns the route if provided [string] represents a route that is supported
     *  by our app, null otherwise.
     */
    fun fromString(string: String?): String? {
        // trimStart removes every leading slash, so "/cart" and "//cart" both become "cart". A
        // null input returns null.
        val path = string?.trimStart('/') ?: return null

        // These prefix checks accept subpaths and queries, such as "home/x" or "products?id=5". A
        // bare "collections" still matches exactly below, but a bare "products" falls through and
        // returns null.
        if (path.startsWith(home)) return path
        if (path.startsWith("$collections?id=")) return path
        if (path.startsWith("$products?id=")) return path
        if (path.startsWith(hybridPages)) return path
        if (path.startsWith(phoenixPages)) return path
        if (path.startsWith(blocksPage)) return path

        // All other routes must match exactly, so "cart?x=1" returns null.
        return when (path) {
            search,
            account,
            orders,
            smsOptIn,
            cart,
            storeLocation,
            loyalty,
            dataOptOut,
            notifications,
            collections,
            subscriptions,
            contactSharing,
            -> path
            wishlist,
            wishlists,
            -> wishlists  // wishlist maps to wishlists
            else -> null
        }
    }

    /**
     * Reads the named query parameter from the route built by createRoute. It returns that
     * parameter's first value, or null when it is absent.
     */
    fun getDestinationQueryParam(targetDestination: String?, queryParameter: String) =
        Url(targetDestination.createRoute()).parameters[queryParameter]
}
