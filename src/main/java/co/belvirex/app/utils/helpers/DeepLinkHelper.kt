/*
 * Turns incoming Android intents and link URIs into ResolvedDeepLink values and then opens the
 * matching screen. validateDeepLink sorts an intent by origin (AppsFlyer, Sailthru, Iterable, the
 * marketing integration or a plain link). When none of those yields a result, it falls back to
 * resolveCustomNotification, which reads a type and a JSON destination from the extras.
 * resolveDeepLink parses URI paths and query parameters and, as side effects, stores UTM
 * parameters, reports Branch tracking data and queues discount codes.
 * buildIntentDataFromResolvedDeepLink flattens a result into extra keys, and launchTargetActivity
 * reads those same keys back in a fixed priority order to pick a navigator; navigateViaDeepDive
 * chains these steps for one URI, so the key strings written and read must stay in step.
 */
package co.belvirex.app.utils.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import co.belvirex.app.MainActivity
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.analytics.models.UTMParams
import co.belvirex.app.models.ResolvedDeepLink
import co.belvirex.app.utils.branch.BranchTidExtractionHandler
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.app.utils.navigation.MainNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface
import co.belvirex.app.utils.sailthru.Sailthru
import co.belvirex.commondomain.models.customnotifications.DestinationPage
import co.belvirex.commondomain.navigation.NavRoutes
import co.belvirex.commondomain.utils.DestinationProcessor
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.datamodel.helpers.RawIdHelper.toCollectionId
import co.belvirex.datamodel.helpers.RawIdHelper.toProductId
import co.belvirex.datamodel.helpers.RawIdHelper.toRawCollectionId
import co.belvirex.datamodel.helpers.RawIdHelper.toVariantId
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.helpers.UrlUtilInterface
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Collaborators are injected, with defaults taken from singletons and
 * BelvirexBaseApplication.instance components, so building it with no arguments needs the
 * application instance to exist; passing substitutes lets resolution run without it. The class
 * keeps no mutable state of its own: results come back as values, while side effects go to
 * preferences, the discount repository, Sailthru, Branch and the Iterable integration.
 */
class DeepLinkHelper(
    private val urlUtil: UrlUtilInterface = UrlUtilWrapper,
    private val buildConfigUtil: BuildConfigUtil = BuildConfigUtil(),
    private val sailthru: Sailthru? = Sailthru.getInstance(),
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val logHelper: LogHelperInterface = LogHelper,
    private val iterableMarketingDeepLinkHelper: DeepLinkIntegrationInterface = BelvirexBaseApplication.instance.integrationComponent.iterableMarketingDeepLinkHandler,
    private val branchTidExtractionHandler: BranchTidExtractionHandler = BelvirexBaseApplication.instance.integrationComponent.branchTidExtractionHandler,
    private val pendingDiscountsRepository: PendingDiscountsRepositoryInterface = BelvirexBaseApplication.instance.repositoryComponent.pendingDiscountsRepository,
    private val applicationScope: CoroutineScope = BelvirexBaseApplication.instance.applicationScope
) {
    /**
     * Key strings shared by link parsing and intent extras. DEEPLINK_PRODUCT and
     * DEEPLINK_COLLECTION are matched as substrings of the path, so "product" also matches
     * "products" and "product_id".
     */
    companion object {
        const val ITERABLE_DEEP_LINK = "itbl"
        const val APPSFLYER_DEEPLINK = "af_deeplink"
        const val APPSFLYER_DEEPLINK_VALUE = "deep_link_value"
        const val DEEPLINK_PRODUCT = "product"
        const val DEEPLINK_VARIANT = "variant"
        const val DEEPLINK_COLLECTION = "collection"
        const val DEEPLINK_PRODUCT_ID = "product_id"
        const val DEEPLINK_COLLECTION_ID = "collection_id"
        const val DEEPLINK_CUSTOM = "custom"

        /**
         * Any path containing this text is treated as a discount link, and that check runs before
         * the product and collection checks.
         */
        const val DEEPLINK_DISCOUNT = "discount"

        private const val UTM_SOURCE = "utm_source"
        private const val UTM_MEDIUM = "utm_medium"
        private const val UTM_CAMPAIGN = "utm_campaign"
        private const val UTM_CONTENT = "utm_content"
        private const val UTM_TERM = "utm_term"

        /**
         * Query parameter that names the path to open after a discount code has been queued.
         */
        const val DEEPLINK_REDIRECT_KEY = "redirect"

        const val CUSTOM_NOTIFICATION_ID = "notification_id"
        const val CUSTOM_NOTIFICATION_DESTINATION = "destination"
        const val CUSTOM_NOTIFICATION_PRODUCT_ID = "productId"
        const val CUSTOM_NOTIFICATION_COLLECTION_ID = "collectionId"

        /**
         * The presence of this extra makes the custom-notification fallback apply; its value picks
         * the product, collection or custom branch.
         */
        const val CUSTOM_NOTIFICATION_TYPE = "type"
        const val CUSTOM_NOTIFICATION_TITLE = "title"
        const val CUSTOM_NOTIFICATION_BODY = "body"
        const val CUSTOM_NOTIFICATION_ATTACHMENT = "attachment"


        /**
         * Scheme name that Sailthru uses in links provided in the notifications
         * */
        const val SCHEME = "https"
    }

    /**
     *  Validates if the passed [Intent] contains data related to an app deep link.
     * */
    fun validateDeepLink(intent: Intent): ResolvedDeepLink? {
        // A missing data URI skips every link check and goes straight to the custom-notification
        // path.
        intent.data?.let { data ->
            val deepLinkValue = when {
                // The first matching branch decides, so a OneLink host wins even if the intent
                // would also pass the Sailthru or AppsFlyer fallback checks.
                isAppsFlyerOneLink(data) -> ResolvedDeepLink.AppsFlyerOneLink
                //Check to add the deeplink to the sailthru
                isSailthruLinkIntent(intent) -> {
                    // Sailthru receives the link for its own handling; returning null lets the
                    // method continue to resolveCustomNotification instead of navigating from the
                    // link.
                    sailthru?.handleSailthruLink(data)
                    null
                }
                isAppsFlyerFallbackIntent(intent) -> {
                    // The real target travels in the deep_link_value query parameter; it is parsed
                    // as its own URI and resolved like a direct link, so UTM capture reads that
                    // inner URI's parameters.
                    val deepLinkUri = Uri.parse(data.getQueryParameter(APPSFLYER_DEEPLINK_VALUE))
                    resolveDeepLink(deepLinkUri)
                }
                isIterableIntent(intent) -> {
                    // Iterable extras are checked in a fixed order: collection_id wins over
                    // product_id, which wins over variant_id. With none of them the result is null
                    // and the custom-notification check runs.
                    when {
                        intent.hasExtra(DEEPLINK_COLLECTION_ID) -> ResolvedDeepLink.CollectionWithId(intent.extras?.getString(DEEPLINK_COLLECTION_ID))
                        intent.hasExtra(DEEPLINK_PRODUCT_ID) -> ResolvedDeepLink.ProductWithId(intent.extras?.getString(DEEPLINK_PRODUCT_ID))
                        // A variant alone yields a handle-less product link; launchTargetActivity
                        // later routes it to the variant-only product screen because
                        // product_handle is null.
                        intent.hasExtra("variant_id") -> ResolvedDeepLink.ProductWithHandle(productHandle = null, productVariant = intent.extras?.getString("variant_id"))
                        else -> null
                    }
                }
                //Deep link is resolved internally
                !iterableMarketingDeepLinkHelper.shouldHandle(intent) -> resolveDeepLink(data)
                //Deep link is handled by the Iterable marketing integration
                else -> {
                    // The marketing integration consumes the intent itself; null makes the method
                    // fall through to resolveCustomNotification.
                    iterableMarketingDeepLinkHelper.parse(intent)
                    null
                }
            }
            // Only a non-null result returns early; every null branch above ends in
            // resolveCustomNotification, which itself returns null when the intent has no type
            // extra.
            if (deepLinkValue != null) return deepLinkValue
        }
        return resolveCustomNotification(intent)
    }

    /**
     * List of routes that are allowed to be called from a universal link
     */
    private fun approvedListOfTcrRoutes(route: String): Boolean {
        // Leading slashes are trimmed and the route must start with one of these prefixes, so
        // "/orders/123" passes as "orders/123" while "/settings" is rejected; any route whose text
        // begins with an entry passes.
        return listOf(
            "account",
            "cart",
            "collections",
            "home",
            "hybrid-pages",
            "phoenix-pages",
            "loyalty",
            "notifications",
            "orders",
            "search",
            "wishlist"
        ).any { route.trimStart('/').startsWith(it) }
    }

    /**
     * Extracts the approved destination from the universal link
     */
    private fun extractTcrRoute(uri: Uri): ResolvedDeepLink.Route? {
        // Only the tcr query parameter is considered. Its value is URL-decoded first, so an
        // encoded "%2Fcart" becomes "/cart" before the approval check.
        return uri.getQueryParameter("tcr")?.let {
            val route = try {
                URLDecoder.decode(it, "UTF-8")
            } catch (ex: Exception) {
                // A decoding failure is logged and treated like an unapproved route, giving null
                // so resolveDeepLink moves on to its path checks.
                logHelper.logError(uri.TAG, "failed to parse tcr query param: $it", ex)
                null
            }

            // An approved route still yields null when NavRoutes.fromString cannot map it; the
            // decoded string, with its leading slashes kept, is what gets mapped.
            if (route == null || !approvedListOfTcrRoutes(route)) null
            else NavRoutes.fromString(route)?.let { ResolvedDeepLink.Route(it) }
        }
    }

    /**
     * Method that receives a [Uri] from a deep link and resolves it into a [ResolvedDeepLink]
     * to determine which internal route of the app will navigate
     * */
    fun resolveDeepLink(uri: Uri?): ResolvedDeepLink? {
        uri?.let {
            // Path flags are computed up front. Example: "/products/blue-shirt" has segments
            // [products, blue-shirt]; dropping the last leaves [products], which contains
            // "product", so it is a product link with handle blue-shirt.
            val deepLinkPath = uri.path.orEmpty()
            val deepLinkLastSegment = uri.lastPathSegment
            // The last segment is excluded so that a handle containing "product" does not turn the
            // link into a product link; each segment is lowercased before the check.
            val containsDeepLinkProduct =
                uri.pathSegments.dropLast(1).any { it.lowercase().contains(DEEPLINK_PRODUCT) }
            // Unlike the product check, this one runs on the whole path and is case-sensitive; a
            // path that contains both words counts as product only.
            val containsDeepLinkCollection =
                deepLinkPath.contains(DEEPLINK_COLLECTION) && !containsDeepLinkProduct
            // Also case-sensitive on the full path, and it is tested before the product and
            // collection flags in the when below.
            val containsDiscount =
                deepLinkPath.contains(DEEPLINK_DISCOUNT)
            val resolvedTcrRoute = extractTcrRoute(uri)

            // Runs for every non-null URI before any branch is chosen, even when the result ends
            // up null. setUtmParams therefore receives this URI's values on each call, with
            // missing parameters as null.
            captureTrackingParams(uri)
            return when {
                // A valid tcr route overrides every path-based rule below.
                resolvedTcrRoute != null -> resolvedTcrRoute
                containsDiscount -> {
                    // The discount code is the last path segment. Example:
                    // "/discount/SAVE10?redirect=/collections/summer" queues SAVE10 and returns
                    // CollectionWithHandle(summer); with no redirect, or a redirect naming neither
                    // product nor collection, the result is Home.
                    deepLinkLastSegment?.let { discountCode ->
                        try {
                            URLDecoder.decode(discountCode, "UTF-8").run {
                                // The repository add runs in the application scope, so the method
                                // returns the destination without waiting for the code to be
                                // stored.
                                applicationScope.launch { pendingDiscountsRepository.add(this@run) }
                            }
                        } catch (ex: Exception) {
                            // A decoding error only skips queuing the code; the redirect or Home
                            // is still returned.
                            logHelper.logError(TAG, ex.message, ex)
                        }
                        // Redirect Key will have the Path of the actual content in the redirect query parameter
                        // Example `/collections/generic-collection`
                        extractRedirectDestination(uri) ?: ResolvedDeepLink.Home
                    } ?: ResolvedDeepLink.Home
                }
                containsDeepLinkProduct -> {
                    // An id path such as "/products/product_id/123" converts the last segment with
                    // toProductId; the path is lowercased, so this check ignores case.
                    if (deepLinkPath.lowercase().contains(DEEPLINK_PRODUCT_ID)) {
                        ResolvedDeepLink.ProductWithId(toProductId(deepLinkLastSegment.orEmpty()))
                    } else if (deepLinkPath.lowercase().contains(DEEPLINK_VARIANT)) {
                        // A variant path re-runs resolution on the URI parsed from toVariantId's
                        // result, so tracking capture runs again for that new URI.
                        resolveDeepLink(Uri.parse(toVariantId(deepLinkLastSegment.orEmpty())))
                    } else {
                        // Otherwise the last segment is the product handle and the optional
                        // variant query parameter is carried along;
                        // "/products/blue-shirt?variant=42" gives handle blue-shirt and variant
                        // 42.
                        return ResolvedDeepLink.ProductWithHandle(
                            productHandle = deepLinkLastSegment,
                            productVariant = uri.getQueryParameter(DEEPLINK_VARIANT)
                        )
                    }
                }
                containsDeepLinkCollection -> {
                    // The last segment is passed unconverted; launchTargetActivity later applies
                    // toRawCollectionId to the collection_id extra.
                    if (deepLinkPath.lowercase().contains(DEEPLINK_COLLECTION_ID)) {
                        return ResolvedDeepLink.CollectionWithId(collectionId = deepLinkLastSegment)
                    } else {
                        return ResolvedDeepLink.CollectionWithHandle(collectionHandle = deepLinkLastSegment)
                    }
                }
                // A store or additional domain with an empty path opens Home. It is checked after
                // the path rules because those all need path text.
                isHome(uri) -> ResolvedDeepLink.Home
                // Any other URL that urlUtil accepts, including one on an unrelated host, becomes
                // a web view target; anything it rejects resolves to null.
                shouldOpenWebView(uri) -> ResolvedDeepLink.Url(url = uri.toString())
                else -> null
            }
        }

        // Reached only for a null uri, since every branch of the let block returns from the
        // method.
        return null
    }

    /**
     * Maps a [ResolvedDeepLink] to the identifiers which are needed inside the [Intent] object
     * that will be used for launching the destination activity.
     *
     * Supported mappings:
     * - [ResolvedDeepLink.ProductWithHandle] → "product_handle", "variant_id"
     * - [ResolvedDeepLink.CollectionWithHandle] → "collectionHandle"
     * - [ResolvedDeepLink.Url] → "url"
     * - [ResolvedDeepLink.CollectionWithId] → "collection_id"
     * - [ResolvedDeepLink.ProductWithId] → "product_id"
     * - [ResolvedDeepLink.AppsFlyerOneLink] → (no data, routed to main)
     * - [ResolvedDeepLink.Home] → (no data, routed to main)
     * - [ResolvedDeepLink.DashboardTab] → "destination_page"=dashboard, "tabIndex"=<value>
     * - [ResolvedDeepLink.Wishlist] → "destination_page"=wishlist
     * - [ResolvedDeepLink.Cart] → "destination_page"=cart, "source"="push_notification_direct"
     * - [ResolvedDeepLink.Account] → "destination_page"=account
     * - [ResolvedDeepLink.Orders] → "destination_page"=orders
     * - [ResolvedDeepLink.Route] → "destination_page"=route, "route"=<value>
     * */
    fun buildIntentDataFromResolvedDeepLink(resolvedDeepLink: ResolvedDeepLink?): HashMap<String, Any?> {
        // Values may be null, for example product_handle for a variant-only link;
        // navigateViaDeepDive drops null values when it copies the map into extras.
        val map = hashMapOf<String, Any?>()

        resolvedDeepLink?.let {
            when (resolvedDeepLink) {
                // These two leave the map empty, which makes launchTargetActivity fall through to
                // the main activity unless the context already is one.
                ResolvedDeepLink.AppsFlyerOneLink, ResolvedDeepLink.Home -> {
                    // no extra payload needed; navigate to main page of app
                }

                is ResolvedDeepLink.ProductWithHandle -> {
                    map["product_handle"] = resolvedDeepLink.productHandle
                    map["variant_id"] = resolvedDeepLink.productVariant
                }

                is ResolvedDeepLink.CollectionWithHandle -> {
                    map["collectionHandle"] = resolvedDeepLink.collectionHandle
                }

                is ResolvedDeepLink.Url -> {
                    map["url"] = resolvedDeepLink.url
                }

                is ResolvedDeepLink.CollectionWithId -> {
                    map["collection_id"] = resolvedDeepLink.collectionId
                }

                is ResolvedDeepLink.ProductWithId -> {
                    map["product_id"] = resolvedDeepLink.productId
                }

                is ResolvedDeepLink.DashboardTab -> {
                    map["destination_page"] = DestinationPage.DASHBOARD.pathName
                    map["tabIndex"] = resolvedDeepLink.tabIndex
                }

                ResolvedDeepLink.Wishlist -> {
                    map["destination_page"] = DestinationPage.WISHLIST.pathName
                }

                ResolvedDeepLink.Cart -> {
                    map["destination_page"] = DestinationPage.CART.pathName
                    // showDestinationPage later matches this value against CartViewSource enum
                    // names; if none matches, no cart screen is opened.
                    map["source"] = "push_notification_direct"
                }

                ResolvedDeepLink.Account -> {
                    map["destination_page"] = DestinationPage.ACCOUNT.pathName
                }

                ResolvedDeepLink.Orders -> {
                    map["destination_page"] = DestinationPage.ORDERS.pathName
                }

                is ResolvedDeepLink.Route -> {
                    map["destination_page"] = DestinationPage.ROUTE.pathName
                    // launchTargetActivity reads this back with getStringExtra, so only a route
                    // stored as a String reaches ROUTE navigation.
                    map["route"] = resolvedDeepLink.route
                }
            }
        }

        return map
    }

    /**
     * Method that will create the intent from a resolved deep link and using its supported properties
     * those will be sent and saved in the intent
     * */
    fun navigateViaDeepDive(activityContext: Context, uri: Uri) {
        // Resolution runs here with all its side effects (UTM capture, Branch event, discount
        // queuing) before any screen opens.
        val resolvedDeepLink = resolveDeepLink(uri)
        val intentData = buildIntentDataFromResolvedDeepLink(resolvedDeepLink)

        // The original URI is kept as the intent data, while the resolved values go in as extras.
        val intent = Intent().apply {
            data = uri
            intentData.forEach {
                // Only Parcelable and String values are copied; null values and other types are
                // left out, so the matching getStringExtra later returns null.
                if (it.value is Parcelable) {
                    putExtra(it.key, it.value as Parcelable)
                } else if (it.value is String) {
                    putExtra(it.key, it.value as String)
                }
            }
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // The intent is only read for its extras here; each navigator or startMainActivity builds
        // its own intent to open the screen.
        launchTargetActivity(activityContext, intent)
    }

    /**
     * Launches the correct destination activity based on the values carried in the [Intent].
     *
     * Selection and priority:
     * - PDP via "product_handle" (with optional "variant_id")
     * - Collection via "collectionHandle"
     * - PDP via "product_id"
     * - PDP via "variant_id"
     * - Collection via "collection_id"
     * - WebView via "url"
     * - Cart via "showCart"
     * - Destination page via "destination_page"
     * - Main activity fallback when the context is not already the main activity
     *
     * No return value; performs navigation side effects.
     */
    fun launchTargetActivity(activityContext: Context, intent: Intent) {
        // All values are read as String extras; an extra stored under another type reads as null.
        val productHandle = intent.getStringExtra("product_handle")
        val collectionHandle = intent.getStringExtra("collectionHandle")
        val productId = intent.getStringExtra("product_id")
        val variantId = intent.getStringExtra("variant_id")
        // The collection id is normalized with toRawCollectionId once, then passed to every
        // product and collection branch as the related collection.
        val collectionId = intent.getStringExtra("collection_id")?.let { toRawCollectionId(it) }
        val showCart = intent.getStringExtra("showCart")
        val url = intent.getStringExtra("url")
        // toBoolean accepts only "true" in any letter case, so a missing or other value means no
        // cart.
        val shouldShowCart = showCart?.toBoolean().orFalse()
        val destinationPage = intent.getStringExtra("destination_page")
        // The first matching branch wins. Example: extras holding both product_handle and
        // collection_id open the product page with that collection as context, not the collection
        // list.
        when {
            // priority 1
            !productHandle.isNullOrBlank() -> startProductDetails(
                activityContext = activityContext,
                productHandle = productHandle,
                productVariantId = variantId,
                relatedCollectionId = collectionId
            )
            // priority 2
            !collectionHandle.isNullOrBlank() -> startCollectionWithHandle(
                collectionHandle = collectionHandle,
                context = activityContext
            )
            // priority 3
            !productId.isNullOrBlank() -> startProductDetailsWithId(
                activityContext,
                productId = productId,
                relatedCollectionId = collectionId
            )
            // priority 4
            !variantId.isNullOrBlank() -> startProductDetailsWithVariantId(
                activityContext,
                variantId = variantId,
                relatedCollectionId = collectionId
            )
            // priority 5
            !collectionId.isNullOrBlank() -> startCollectionWithRawId(
                activityContext = activityContext,
                collectionRawId = collectionId
            )
            // priority 6
            !url.isNullOrBlank() -> showWebViewActivity(url = url)
            // priority 7
            shouldShowCart -> startCartFromSource(activityContext, CartViewSource.abandoned_popup)
            // priority 8
            !destinationPage.isNullOrBlank() -> showDestinationPage(activityContext, intent)

            // With no recognized extra, the main activity is opened with all extras forwarded;
            // when the caller already is MainActivity, nothing is started.
            activityContext !is MainActivity -> startMainActivity(activityContext, intent)

            else -> {}
        }
    }

    private fun showDestinationPage(
        context: Context,
        intent: Intent
    ) {
        // The destination_page string is compared with each DestinationPage pathName; an unknown
        // or missing value gives null and takes the else branch.
        when (DestinationPage.values().firstOrNull { it.pathName == intent.getStringExtra("destination_page") }) {
            DestinationPage.WEB -> {
                // Reached only when the url extra is null or blank, because launchTargetActivity,
                // the only caller, handles a non-blank url at an earlier priority.
                val url = intent.getStringExtra("url")
                showWebViewActivity(url = url.orEmpty())
            }

            // The cart opens only when the source extra equals a CartViewSource name exactly;
            // otherwise this branch does nothing.
            DestinationPage.CART -> CartViewSource.values()
                .firstOrNull { it.name == intent.getStringExtra("source") }?.let {
                    startCartFromSource(
                        context = context,
                        defaultSource = it
                    )
                }

            DestinationPage.ROUTE -> {
                val route = intent.getStringExtra("route")

                // A missing route opens nothing; a present one is navigated as an internal
                // destination whose url is the route string.
                route?.let {
                    GenericNavigator.navigateToDestination(
                        context = context,
                        destination = Destination(
                            type = Destination.Type.INTERNAL,
                            url = route,
                        )
                    )
                }
            }

            else -> {
                // Other pages, such as dashboard, wishlist, account and orders, go to the main
                // activity, which receives all extras including destination_page and tabIndex.
                if (context !is MainActivity) startMainActivity(context, intent)
            }

        }
    }

    private fun startMainActivity(
        context: Context,
        intent: Intent
    ) {
        // A fresh main-activity intent gets a copy of the incoming extras; the incoming data URI
        // and flags are not carried over.
        val destinationIntent = MainNavigator.getMainActivityIntent(context)
        intent.extras?.let { destinationIntent.putExtras(it) }
        startActivity(context, destinationIntent)
    }


    private fun startActivity(
        context: Context,
        destinationIntent: Intent
    ) {
        context.startActivity(destinationIntent)
    }

    private fun startCartFromSource(
        context: Context,
        defaultSource: CartViewSource
    ) {
        CartNavigator.openCartFromSource(
            context = context,
            cartViewSource = defaultSource
        )
    }


    private fun startProductDetails(
        activityContext: Context,
        productHandle: String,
        productVariantId: String?,
        relatedCollectionId: String?
    ) {
        // Handle-based opens tag the view source as deep_link; the related collection, if any,
        // comes from the collection_id extra.
        ProductDetailsNavigator.openProductDetails(
            context = activityContext,
            productViewSource = ProductViewSource.deep_link,
            relatedCollectionId = relatedCollectionId,
            productVariantId = productVariantId,
            productHandle = productHandle
        )
    }

    private fun startProductDetailsWithId(
        activityContext: Context,
        productId: String,
        relatedCollectionId: String?
    ) {
        ProductDetailsNavigator.openProductDetails(
            context = activityContext,
            productViewSource = ProductViewSource.deep_link,
            relatedCollectionId = relatedCollectionId,
            productRawId = productId
        )
    }


    private fun startProductDetailsWithVariantId(
        activityContext: Context,
        variantId: String,
        relatedCollectionId: String?
    ) {
        // Variant-only opens pass no product handle and no raw product id.
        ProductDetailsNavigator.openProductDetails(
            context = activityContext,
            productViewSource = ProductViewSource.deep_link,
            productVariantId = variantId,
            relatedCollectionId = relatedCollectionId
        )
    }

    private fun startCollectionWithHandle(
        collectionHandle: String,
        context: Context
    ) {
        ProductsListNavigator().openProductsListActivity(
            context = context, collectionViewSource = CollectionViewSource.deep_link,
            collectionHandle = collectionHandle
        )
    }

    private fun startCollectionWithRawId(
        activityContext: Context,
        collectionRawId: String
    ) {
        ProductsListNavigator().openProductsListActivity(
            context = activityContext,
            collectionRawId = collectionRawId,
            collectionViewSource = CollectionViewSource.deep_link
        )
    }


    private fun showWebViewActivity(url: String) {
        // The application instance is used as the context instead of the caller's context, and an
        // empty string fills the third argument.
        WebViewNavigator.openWebViewActivity(
            context = BelvirexBaseApplication.instance,
            url = url,
            ""
        )
    }

    private fun isAppsFlyerOneLink(uri: Uri): Boolean {
        // OneLink is recognized by exact equality between the host and the configured OneLink
        // host; path and scheme are ignored.
        return uri.host == buildConfigUtil.appsFlyerOneLinkUrl

    }

    private fun shouldOpenWebView(uri: Uri): Boolean {
        // A web view target needs a URL that urlUtil accepts and that is not the bare store home
        // page.
        return (urlUtil.isValidUrl(uri.toString()) && !isHome(uri))
    }

    private fun isHome(uri: Uri): Boolean {
        // Home means a host in the configured store or additional domains and no path segments;
        // "/" alone has none, while any path such as "/about" disqualifies it.
        return (buildConfigUtil.additionalDomains + buildConfigUtil.storeDomain).contains(uri.host) && uri.pathSegments.isEmpty()

    }

    /**
     * Check that needs to evaluate if the [Intent] received was from an Iterable message.
     * */
    fun isIterableIntent(intent: Intent) =
        intent.hasExtra(ITERABLE_DEEP_LINK)

    /**
     * This function will determine if the link passed from the intent was opened via the
     * Sailthru URL.
     * */
    fun isSailthruLinkIntent(intent: Intent) =
        (intent.action == Intent.ACTION_VIEW && intent.scheme != null) &&
                intent.scheme == SCHEME &&
                !intent.data?.host.isNullOrBlank() &&
                intent.data?.host == buildConfigUtil.sailthruScheme

    /**
     * This function will determine if the link passed from the intent was opened via the
     * AppsFlyer URL.
     * */
    fun isAppsFlyerFallbackIntent(intent: Intent) =
        intent.action == Intent.ACTION_VIEW && intent.data?.toString()?.contains(APPSFLYER_DEEPLINK) == true


    private fun extractRedirectDestination(uri: Uri): ResolvedDeepLink? {
        // The redirect value is a path, and its last slash-separated piece becomes the handle;
        // "/products/blue-shirt" gives ProductWithHandle(blue-shirt, null).
        return uri.getQueryParameter(DEEPLINK_REDIRECT_KEY)?.run {
            val deepLink = lowercase()
            val redirectContainsProduct = deepLink.contains(DEEPLINK_PRODUCT)
            // Product detection is lowercased, but collection detection uses the original text and
            // so is case-sensitive; a value with both words resolves as product.
            val redirectContainsCollection = contains(DEEPLINK_COLLECTION) && !redirectContainsProduct

            when {
                redirectContainsProduct -> split("/").lastOrNull()?.let { ResolvedDeepLink.ProductWithHandle(it, null) }
                redirectContainsCollection -> split("/").lastOrNull()?.let { ResolvedDeepLink.CollectionWithHandle(it) }
                else -> null
            }
        }
    }

    /**
     * Capture UTM query params
     */
    private fun captureTrackingParams(uri: Uri){

        //capture branch params
        branchTidExtractionHandler.extractTidAndPostDeepLinkEvent(uri)

        //capture UTM params
        val utmParams = UTMParams(
            campaign = uri.getQueryParameter(UTM_CAMPAIGN),
            medium = uri.getQueryParameter(UTM_MEDIUM),
            term = uri.getQueryParameter(UTM_TERM),
            content =  uri.getQueryParameter(UTM_CONTENT),
            source = uri.getQueryParameter(UTM_SOURCE),
        )
        // Each call passes all five values, with null for any parameter the URI lacks.
        preferencesHelper.setUtmParams(utmParams)
    }


    /*
* Custom notification allows us to open the application and handle the
* model that we are receiving from the backend
* */
    private fun resolveCustomNotification(intent: Intent): ResolvedDeepLink? {
        // Without a type extra the intent is not a custom notification, and null is returned.
        val type = intent.getStringExtra(CUSTOM_NOTIFICATION_TYPE) ?: return null

        // Unknown keys in the destination JSON are ignored, so extra fields in the payload do not
        // fail decoding.
        val json = Json {
            ignoreUnknownKeys = true
        }
        val destinationString = intent.getStringExtra("destination")
        // Invalid JSON is logged and treated as no destination. The type extra alone then decides,
        // and the product and collection branches can still use the productId or collectionId
        // extras.
        val destination =
            try {
                destinationString?.let { json.decodeFromString<Destination?>(it) }
            } catch (ex: Exception) {
                logHelper.logError(TAG, "failed to parse custom notification payload", ex)
                null
            }

        val destinationProcessor = destination?.let { DestinationProcessor(it) }
        val destinationPage = destinationProcessor?.getPage()

        return when {
            // The type check comes first, so type "product" wins even when the destination page is
            // collection, and a product page with another type also lands here. Lookup order:
            // handle query parameter, then the productId extra or id query parameter, then the
            // last path segment, then Home.
            type == "product" || destinationPage == DestinationPage.PRODUCT -> {
                val productHandle = destinationProcessor?.getQueryParameter("handle")
                val productId = intent.getStringExtra(CUSTOM_NOTIFICATION_PRODUCT_ID) ?: destinationProcessor?.getQueryParameter("id")
                val pathSegment = destinationProcessor?.getLastPathSegment()

                when {
                    !productHandle.isNullOrEmpty() ->
                        ResolvedDeepLink.ProductWithHandle(productHandle, null)

                    !productId.isNullOrEmpty() ->
                        ResolvedDeepLink.ProductWithId(toProductId(productId))

                    // A last segment equal to the literal PRODUCT is not used as an id, and the
                    // result then falls back to Home.
                    !pathSegment.isNullOrEmpty() && pathSegment != "PRODUCT" ->
                        ResolvedDeepLink.ProductWithId(toProductId(pathSegment))

                    else -> ResolvedDeepLink.Home
                }
            }

            // Same order as the product branch: handle, then the collectionId extra or id query
            // parameter converted with toCollectionId, then the last segment unless it is
            // COLLECTION, then Home.
            type == "collection" || destinationPage == DestinationPage.COLLECTION -> {
                val collectionHandle = destinationProcessor?.getQueryParameter("handle")
                val collectionId = intent.getStringExtra(CUSTOM_NOTIFICATION_COLLECTION_ID) ?: destinationProcessor?.getQueryParameter("id")
                val pathSegment = destinationProcessor?.getLastPathSegment()

                when {
                    !collectionHandle.isNullOrEmpty() -> {
                        ResolvedDeepLink.CollectionWithHandle(collectionHandle)
                    }

                    !collectionId.isNullOrEmpty() -> {
                        ResolvedDeepLink.CollectionWithId(toCollectionId(collectionId))
                    }

                    !pathSegment.isNullOrEmpty() && pathSegment != "COLLECTION" -> {
                        ResolvedDeepLink.CollectionWithId(toCollectionId(pathSegment))

                    }

                    else -> ResolvedDeepLink.Home
                }
            }

            type == "custom" -> {
                // An absent destination gives an empty route, which the checks below treat as no
                // route.
                val route = destinationProcessor?.toRoute().orEmpty()
                when {
                    // A WEB destination with a url wins over any page match; the !! assertions
                    // below depend on the non-null checks made in this condition.
                    destinationProcessor?.destination?.type == Destination.Type.WEB &&
                            destinationProcessor.destination?.url.isNotNull() -> {
                        ResolvedDeepLink.Url(url = destinationProcessor.destination!!.url!!)
                    }

                    // tabIndex is passed as text, and a missing parameter becomes an empty string.
                    destinationPage == DestinationPage.DASHBOARD -> {
                        ResolvedDeepLink.DashboardTab(
                            tabIndex = destinationProcessor?.getQueryParameter("tabIndex").orEmpty()
                        )
                    }

                    destinationPage == DestinationPage.WISHLIST -> {
                        ResolvedDeepLink.Wishlist
                    }

                    destinationPage == DestinationPage.CART -> {
                        ResolvedDeepLink.Cart
                    }

                    destinationPage == DestinationPage.ACCOUNT -> {
                        ResolvedDeepLink.Account
                    }

                    destinationPage == DestinationPage.ORDERS -> {
                        ResolvedDeepLink.Orders
                    }

                    // Any other destination that converts to a non-empty route is navigated by
                    // route; everything else falls back to Home.
                    route.isNotEmpty() -> {
                        ResolvedDeepLink.Route(route)
                    }

                    else -> ResolvedDeepLink.Home
                }
            }

            else -> ResolvedDeepLink.Home
        }
    }

    /**
     * Integration that can take over the handling of a deep link [Intent].
     * */
    interface DeepLinkIntegrationInterface {
        /**
         * validateDeepLink calls this after the AppsFlyer, Sailthru and Iterable checks fail: true
         * hands the intent to parse, false resolves its data URI internally.
         */
        fun shouldHandle(intent: Intent): Boolean

        /**
         * Returns nothing, so after parsing, validateDeepLink still falls back to
         * resolveCustomNotification.
         */
        fun parse(intent: Intent)
    }


}
