/*
 * Every log method builds a parameter map from small helpers and passes it to track. track always
 * sends the event name and map to BelvirexTracker. It also hands them to each registered manager
 * when the call names an AnalyticsEvents value and ad tracking is on. The manager list and the
 * opt-in flag live in the companion, so all instances from newInstance share them: init fills both
 * at start-up, onSettingsLoaded later swaps the Facebook manager in or out, and setAdTrackingOptIn
 * changes the flag for later events.
 */
package co.belvirex.app.utils.analytics

import android.content.Context
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.analytics.constants.AnalyticsParametersKeyConstants as Keys
import co.belvirex.app.analytics.enums.AdTrackingOptIn
import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.managers.AnalyticsManagerInterface
import co.belvirex.app.analytics.managers.FacebookAnalyticsManager
import co.belvirex.app.analytics.models.CartItemAnalyticsModel
import co.belvirex.app.analytics.models.CheckoutAnalyticsModel
import co.belvirex.app.analytics.models.VariantAnalyticsModel
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.CheckoutType
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.sailthru.Sailthru
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.models.analytics.BlockAnalytics
import com.belvirex.tracker.BelvirexTracker
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartUpdateType
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CheckoutSourceType
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.NavTypeSource
import com.belvirex.tracker.events.NavigationType
import com.belvirex.tracker.events.ProductViewSource
import com.belvirex.tracker.events.SearchType
import com.belvirex.tracker.events.StaticPosition
import com.facebook.FacebookSdk
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Turns each app event into its parameters, sends it to the platform tracker and hands the events the analytics
 * managers know ([AnalyticsEvents]) to every registered manager.
 */
class AnalyticsHelper private constructor() : AnalyticsInterface {

    companion object {
        /**
         * A copy-on-write list, so init or onSettingsLoaded can replace entries while another
         * thread loops over it. Each send still copies it with toList first, so a manager added or
         * removed mid-loop does not change that send.
         */
        val managers = CopyOnWriteArrayList<AnalyticsManagerInterface>()
        /**
         * Starts true, so events reach managers until init reads the stored preference. Only this
         * class can set it, through init or setAdTrackingOptIn.
         */
        var adTrackingOptIn = true
            private set

        /**
         * Starts the platform tracker (the app's platform URL) and registers the analytics managers; the managers get
         * events as the shopper's stored choice says (tracking declined at the launch pop-up, or data opted out).
         */
        fun init(context: Context, analyticsManagers: List<AnalyticsManagerInterface>) {
            val buildConfigUtil = BuildConfigUtil()
            BelvirexTracker.start(context, buildConfigUtil.mobileBelvirexUrl, buildConfigUtil.appId)
            // Cleared before adding, so calling init again replaces the managers instead of
            // registering duplicates.
            managers.clear()
            managers.addAll(analyticsManagers)
            val preferencesHelper = PreferencesHelper.getInstance()
            // True only when the stored choice is not DISABLED and the shopper has not opted out
            // of third-party tracking. For example, DISABLED gives false whatever the opt-out
            // says.
            adTrackingOptIn = preferencesHelper.adTrackingOptIn != AdTrackingOptIn.DISABLED && !preferencesHelper.isOptedOutOfThirdPartyTracking
        }

        /**
         * Once the start-up has loaded the settings: Sailthru learns whether its integrations are on, and with the
         * facebook-sdk integration Facebook's SDK starts with its app id (key) and client token before its manager joins.
         */
        fun onSettingsLoaded(context: Context) {
            Sailthru.enableSailthru()
            // Any earlier Facebook manager is dropped first. A repeat call therefore never adds a
            // second one, and a now-disabled integration leaves none after the return below.
            managers.removeAll { it is FacebookAnalyticsManager }
            val facebook = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.FACEBOOK_SDK) ?: return
            // A null key becomes empty text. The id and client token are both set before
            // sdkInitialize so the SDK starts with them.
            FacebookSdk.setApplicationId(facebook.key.orEmpty())
            FacebookSdk.setClientToken(facebook.getFieldAsString("client-token"))
            // Given the application context, so the SDK is never handed an Activity.
            @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context.applicationContext)
            managers.add(FacebookAnalyticsManager())
        }

        /**
         * Each call returns a new object, but managers and adTrackingOptIn stay shared in the
         * companion.
         */
        fun newInstance(): AnalyticsHelper = AnalyticsHelper()
    }

    /**
     * The tracker gets every event whatever the opt-in flag says. Managers get it only when an
     * AnalyticsEvents value is passed and adTrackingOptIn is true, so events logged by name alone,
     * such as Sign In Sign Up, stay with the tracker.
     */
    private fun track(name: String, parameters: Map<String, Any?> = emptyMap(), event: AnalyticsEvents? = null) {
        BelvirexTracker.track(name, parameters)
        if (event != null && adTrackingOptIn) managers.toList().forEach { it.trackEvent(event, parameters) }
    }

    /**
     * Counts and totals are sent both as text and as numbers: two items with counts 2 and 3 give
     * PRODUCT_COUNT "5" and PRODUCT_COUNT_INT 5. Titles and ids join with a comma and a space. An
     * empty cart gives count 0, empty strings and empty lists.
     */
    private fun cartParams(items: List<CartItem>): Map<String, Any?> = mapOf(
        Keys.PRODUCT_COUNT to items.sumOf { it.count }.toString(),
        Keys.PRODUCT_COUNT_INT to items.sumOf { it.count },
        Keys.PRODUCT_TITLES to items.joinToString { it.product.title.orEmpty() },
        Keys.PRODUCT_IDS to items.joinToString { RawIdHelper.rawId(it.product) },
        Keys.PRODUCT_IDS_LIST to items.map { RawIdHelper.rawId(it.product) },
        Keys.TOTAL_CART_VALUE to items.sumOf { it.subtotal }.toString(),
        Keys.TOTAL_CART_VALUE_DOUBLE to items.sumOf { it.subtotal }.toDouble(),
        Keys.CART_ITEMS to items.map {
            // One model per cart line, with the variant id as text and the handle always null.
            CartItemAnalyticsModel(
                id = RawIdHelper.rawId(it.product),
                variantId = it.variant.id.toString(),
                variantName = it.variant.title.orEmpty(),
                handle = null,
                price = it.price,
                count = it.count,
                productName = it.product.title,
                attributes = it.attributes
            )
        }
    )

    /**
     * A null product or variant leaves its keys present with null values. The product's title, raw
     * id and price each go under two keys, and all prices are sent as text.
     */
    private fun productParams(product: ProductAnalyticsModel?, variant: VariantAnalyticsModel? = null) = mapOf(
        Keys.PRODUCT to product,
        Keys.PRODUCT_ID to product?.rawId,
        Keys.PRODUCT_TITLE to product?.title,
        Keys.PRODUCT_HANDLE to product?.handle,
        Keys.PRODUCT_PRICE to product?.price?.toString(),
        Keys.TITLE to product?.title,
        Keys.ITEM_ID to product?.rawId,
        Keys.PRICE to product?.price?.toString(),
        Keys.COMPARE_AT_PRICE to product?.compareAtPrice?.toString(),
        Keys.IMAGE_URL to product?.imageUrl,
        Keys.URL to product?.shopUrl,
        Keys.VARIANT to variant,
        Keys.VARIANT_ID to variant?.rawId,
        Keys.VARIANT_NAME to variant?.name,
        Keys.VARIANT_PRICE to variant?.price?.toString()
    )

    /**
     * A null checkout sends null under every key. The checkout id fills id, rawId, checkoutRawId,
     * cartRawId and TRANSACTION_ID alike.
     */
    private fun checkoutParams(checkout: Checkout?) = mapOf(
        Keys.CHECKOUT to checkout?.let {
            // Line items with a null quantity count as 0, and those with a null title or product
            // id are left out of the lists, so the lists can be shorter than the line items.
            // Discounts with a null value add zero: values 5 and null give 5.0.
            CheckoutAnalyticsModel(
                id = it.id,
                rawId = it.id,
                currencyCode = it.currency,
                paymentDue = it.totalPrice?.amountAsDecimal,
                subTotalPrice = it.subtotalPrice?.amountAsDecimal?.toDouble(),
                productCount = it.lineItems.sumOf { item -> item.quantity ?: 0 },
                productList = it.lineItems.mapNotNull { item -> item.title },
                productIds = it.lineItems.mapNotNull { item -> item.productId },
                totalDiscountAmount = it.appliedDiscounts.sumOf { discount -> discount.value ?: BigDecimal.ZERO }.toDouble(),
                totalGiftCardAmountApplied = null,
                checkoutRawId = it.id,
                cartRawId = it.id
            )
        },
        Keys.CURRENCY_CODE to checkout?.currency,
        Keys.CART_SUBTOTAL to checkout?.subtotalPrice?.amount,
        Keys.CART_TOTAL to checkout?.totalPrice?.amount,
        Keys.TRANSACTION_ID to checkout?.id
    )

    /**
     * With no collection, the keys stay present with null values.
     */
    private fun collectionParams(collection: BelvirexCollection?) = mapOf(
        Keys.COLLECTION to collection,
        Keys.COLLECTION_ID to collection?.id,
        Keys.COLLECTION_TITLE to collection?.displayTitle
    )

    /**
     * The block's image source uses the same IMAGE_URL key that productParams uses for a product
     * image.
     */
    private fun blockParams(block: BlockAnalytics) = mapOf(
        Keys.BLOCK_TYPE to block.type,
        Keys.BLOCK_DESTINATION to block.destination,
        Keys.BLOCK_INDEX to block.index,
        Keys.MULTI_BLOCK_NAME to block.multiblockName,
        Keys.IMAGE_URL to block.imageSrc,
        Keys.VIDEO_URL to block.videoSource
    )

    /**
     * Sources and types are sent by enum name, or null when unset.
     */
    private fun cartAnalyticsParams(params: CartAnalyticsParams) = mapOf(
        Keys.CART_ADD_SOURCE to params.cartAddSource?.name,
        Keys.CART_ADD_TYPE to params.cartAddType?.name,
        Keys.CART_UPDATE_SOURCE to params.cartUpdateSource?.name,
        Keys.CART_UPDATE_TYPE to params.cartUpdateType?.name,
        Keys.COLLECTION_ID to params.collectionRawId,
        Keys.COLLECTION_TITLE to params.collectionTitle,
        Keys.CART_ID to params.cartId
    )

    override fun getDeviceIdFromBelvirexTracker(): String? = BelvirexTracker.deviceId

    override fun getSessionIdFromBelvirexTracker(): String? = BelvirexTracker.sessionId

    /**
     * Goes to every manager without checking adTrackingOptIn, and the tracker is not told.
     */
    override fun setupLoggedInUser(email: String, shopifyUserId: String) =
        managers.toList().forEach { it.setupLoggedInUser(email, shopifyUserId) }

    /**
     * Managers clear their user data first, and then the tracker starts a new session.
     */
    override fun clearUserData() {
        managers.toList().forEach { it.clearUserData() }
        BelvirexTracker.newSession()
    }

    override fun setAdTrackingOptIn(optIn: Boolean) {
        // The flag is set before tracking and the event carries no AnalyticsEvents value. So it
        // always reaches the tracker, even when opting out, and never reaches the managers. The
        // new value applies to every instance.
        adTrackingOptIn = optIn
        track("Ad Tracking Opt In", mapOf("Opt In" to optIn))
    }

    /**
     * Passed to every manager whatever the opt-in flag says.
     */
    override fun subscribeToBackInStock(variantId: String) =
        managers.toList().forEach { it.subscribeToBackInStock(variantId) }

    /**
     * The login method is always recorded as Email.
     */
    override fun logLoggedIn() = track(AnalyticsEvents.LOGGED_IN.title, mapOf(Keys.METHOD to "Email"), AnalyticsEvents.LOGGED_IN)

    override fun logLoggedOut() = track(AnalyticsEvents.LOGGED_OUT.title, event = AnalyticsEvents.LOGGED_OUT)

    override fun logSignInSignUp() = track("Sign In Sign Up")

    /**
     * The source name goes under two keys. With no source product, all product keys are null.
     */
    override fun logCreateAccount(sourceProduct: ProductAnalyticsModel?, source: AccountCreateSource?) = track(
        AnalyticsEvents.CREATE_ACCOUNT.title,
        productParams(sourceProduct) + mapOf(Keys.ACCOUNT_CREATE_SOURCE to source?.name, Keys.SOURCE to source?.name),
        AnalyticsEvents.CREATE_ACCOUNT
    )

    override fun logUserEnteredEmailAddress(email: String) = track("User Entered Email Address", mapOf(Keys.EMAIL to email))

    /**
     * The flag is sent as the text true or false.
     */
    override fun logInApReviewPrompted(wasPrompted: Boolean) =
        track("In-App Review", mapOf(Keys.IN_APP_REVIEW_PROMPTED to wasPrompted.toString()))

    override fun logPushNotificationReceived(title: String, message: String, deepLink: String?, image: String?) = track(
        "Push Notification Received",
        mapOf(Keys.NOTIFICATION_TITLE to title, Keys.NOTIFICATION_MESSAGE to message, Keys.URL to deepLink, Keys.NOTIFICATION_IMAGE to image)
    )

    override fun logFavoritedLocation(newStore: String?, oldStore: String?) =
        track("Favorited Location", mapOf(Keys.NEW_STORE to newStore, Keys.OLD_STORE to oldStore))

    /**
     * In a + merge the right-hand map wins on a shared key. productParams puts VARIANT_ID as null,
     * and the variantId given here replaces it.
     */
    override fun logFavoritedItem(product: ProductAnalyticsModel, variantId: String, source: String) = track(
        AnalyticsEvents.FAVORITED_ITEM.title,
        productParams(product) + mapOf(Keys.FAVORITE_ITEM_TITLE to product.title, Keys.VARIANT_ID to variantId, Keys.SOURCE to source),
        AnalyticsEvents.FAVORITED_ITEM
    )

    override fun logCartOpened(
        cartItems: List<CartItem>,
        checkout: Checkout?,
        cartViewSource: CartViewSource,
        cartViewSourceId: String?,
        cartViewSourceTitle: String?
    ) = track(
        AnalyticsEvents.OPENED_CART.title,
        cartParams(cartItems) + checkoutParams(checkout) + mapOf(
            Keys.CART_VIEW_SOURCE to cartViewSource.name,
            Keys.CART_VIEW_SOURCE_ID to cartViewSourceId,
            Keys.CART_VIEW_SOURCE_TITLE to cartViewSourceTitle
        ),
        AnalyticsEvents.OPENED_CART
    )

    /**
     * Reads the repository's products at call time, so it reports the cart as it is then; the
     * event goes to the tracker only.
     */
    override fun logCartClosed(cartRepository: CartRepositoryInterface) = track("Closed Cart", cartParams(cartRepository.products))

    /**
     * Managers see this only as ADDED_TO_CART, and only when the update type is product_added. Any
     * other type gives a null event and stays with the tracker. The quantity is sent as text.
     */
    override fun logCartUpdated(
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel,
        analyticsParams: CartAnalyticsParams,
        cartItems: List<CartItem>,
        quantity: Int
    ) = track(
        "Cart Updated",
        productParams(product, variant) + cartAnalyticsParams(analyticsParams) + cartParams(cartItems) +
            mapOf(Keys.QUANTITY to quantity.toString()),
        AnalyticsEvents.ADDED_TO_CART.takeIf { analyticsParams.cartUpdateType == CartUpdateType.product_added }
    )

    /**
     * Always reports a quantity of "1", and reads the cart totals from the repository at call
     * time.
     */
    override fun logIncreasedCartItemQuantity(
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel,
        analyticsParams: CartAnalyticsParams,
        cartRepository: CartRepositoryInterface
    ) = track(
        AnalyticsEvents.ADDED_TO_CART.title,
        productParams(product, variant) + cartAnalyticsParams(analyticsParams) + cartParams(cartRepository.products) +
            mapOf(Keys.QUANTITY to "1"),
        AnalyticsEvents.ADDED_TO_CART
    )

    override fun logProductRemoved(
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel,
        cartRepository: CartRepositoryInterface,
        quantity: Int
    ) = track(
        AnalyticsEvents.REMOVE_FROM_CART.title,
        productParams(product, variant) + cartParams(cartRepository.products) + mapOf(Keys.QUANTITY to quantity.toString()),
        AnalyticsEvents.REMOVE_FROM_CART
    )

    /**
     * The checkout comes from the repository and may be null, in which case every checkout key is
     * null.
     */
    override fun logCheckoutCreated(cartRepository: CartRepositoryInterface, checkoutRepository: CheckoutRepositoryInterface) = track(
        AnalyticsEvents.CHECKOUT_CREATED.title,
        checkoutParams(checkoutRepository.checkout) + cartParams(cartRepository.products),
        AnalyticsEvents.CHECKOUT_CREATED
    )

    /**
     * Sends the checkout type's rawValue and the source type's name, which is null when no source
     * is given.
     */
    override fun logCheckoutCreatedV2(checkout: Checkout, checkoutType: CheckoutType, checkoutSourceType: CheckoutSourceType?) = track(
        AnalyticsEvents.CHECKOUT_CREATED_V2.title,
        checkoutParams(checkout) + mapOf(
            Keys.CHECKOUT_TYPE to checkoutType.rawValue,
            Keys.CHECKOUT_SOURCE_TYPE to checkoutSourceType?.name
        ),
        AnalyticsEvents.CHECKOUT_CREATED_V2
    )

    /**
     * Tracker only, since no AnalyticsEvents value is passed; either error code may be null.
     */
    override fun logDiscountFailed(
        checkout: Checkout?,
        products: List<CartItem>,
        discountCode: String,
        cartErrorCode: String?,
        checkoutErrorCode: String?
    ) = track(
        "Discount Failed",
        checkoutParams(checkout) + cartParams(products) + mapOf(
            Keys.DISCOUNT_CODE to discountCode,
            Keys.CART_ERROR_CODE to cartErrorCode,
            Keys.CHECKOUT_ERROR_CODE to checkoutErrorCode
        )
    )

    override fun logDiscountApplied(checkout: Checkout?, products: List<CartItem>, discountCode: String) = track(
        AnalyticsEvents.DISCOUNT_APPLIED.title,
        discountParams(checkout, products, discountCode, "code"),
        AnalyticsEvents.DISCOUNT_APPLIED
    )

    /**
     * The title is passed as the code, so DISCOUNT_AMOUNT sums the applied discounts whose code
     * equals the title.
     */
    override fun logAutomaticDiscountApplied(checkout: Checkout?, products: List<CartItem>, title: String) = track(
        AnalyticsEvents.AUTOMATIC_DISCOUNT_APPLIED.title,
        discountParams(checkout, products, title, "automatic"),
        AnalyticsEvents.AUTOMATIC_DISCOUNT_APPLIED
    )

    /**
     * DISCOUNT_AMOUNT sums the applied discounts whose code equals the given one, ignoring case,
     * with null values as zero. With code SAVE10, and applied discounts save10 at 10 and OTHER at
     * 5, it gives "10". A null checkout or no match gives "0".
     */
    private fun discountParams(checkout: Checkout?, products: List<CartItem>, code: String, type: String) =
        checkoutParams(checkout) + cartParams(products) + mapOf(
            Keys.DISCOUNT_CODE to code,
            Keys.DISCOUNT_TYPE to type,
            Keys.DISCOUNT_AMOUNT to checkout?.appliedDiscounts.orEmpty().filter { it.code.equals(code, ignoreCase = true) }
                .sumOf { it.value ?: BigDecimal.ZERO }.toString()
        )

    /**
     * Handles and prices join in cart order with a comma and a space; a missing handle becomes
     * empty text.
     */
    override fun logPurchaseCompleted(checkout: Checkout?, cartItems: List<CartItem>) = track(
        AnalyticsEvents.PURCHASE_COMPLETED.title,
        checkoutParams(checkout) + cartParams(cartItems) + mapOf(
            Keys.PRODUCT_HANDLES to cartItems.joinToString { it.product.handle.orEmpty() },
            Keys.PRODUCT_PRICES to cartItems.joinToString { it.price.toString() }
        ),
        AnalyticsEvents.PURCHASE_COMPLETED
    )

    /**
     * The result count is sent as given, as text, and can differ from the list's length. The ids
     * go both as a list and joined into one string.
     */
    override fun logProductSearch(query: String, resultCount: Int, productIds: List<String>) = track(
        AnalyticsEvents.PRODUCT_SEARCH.title,
        mapOf(
            Keys.SEARCH_QUERY to query,
            Keys.SEARCH_RESULTS to resultCount.toString(),
            Keys.SEARCH_RESULTS_LIST to productIds,
            Keys.PRODUCT_IDS to productIds.joinToString()
        ),
        AnalyticsEvents.PRODUCT_SEARCH
    )

    /**
     * Tracker only; the search type is sent by name.
     */
    override fun logProductSelectedAfterSearch(product: ProductAnalyticsModel, searchType: SearchType) =
        track("Product Selected After Search", productParams(product) + mapOf(Keys.SEARCH_TYPE to searchType.name))

    override fun logProductViewed(product: ProductAnalyticsModel, source: ProductViewSource?, collection: BelvirexCollection?) = track(
        AnalyticsEvents.PRODUCT_VIEWED.title,
        productParams(product) + collectionParams(collection) + mapOf(Keys.PRODUCT_VIEW_SOURCE to source?.name),
        AnalyticsEvents.PRODUCT_VIEWED
    )

    override fun logCollectionViewed(collection: BelvirexCollection?, viewSource: CollectionViewSource?) = track(
        AnalyticsEvents.COLLECTION_VIEWED.title,
        collectionParams(collection) + mapOf(Keys.COLLECTION_VIEW_SOURCE to viewSource?.name),
        AnalyticsEvents.COLLECTION_VIEWED
    )

    override fun logBrowseCollectionClicked(collection: BelvirexCollection) =
        track("Browse Collection Tapped", collectionParams(collection))

    override fun logBrowseSubMenuCollectionOpened(collectionTitle: String?) =
        track("Browse SubMenu Collection Opened", mapOf("SubMenu Collection Title" to collectionTitle))

    override fun logCollectionBlockClicked(blockAnalytics: BlockAnalytics, collection: BelvirexCollection) =
        track("Collection Block Tapped", blockParams(blockAnalytics) + collectionParams(collection))

    override fun logCollectionBlockViewed(blockAnalytics: BlockAnalytics, collection: BelvirexCollection) =
        track("Collection Block Viewed", blockParams(blockAnalytics) + collectionParams(collection))

    override fun logProductBlockClicked(blockAnalytics: BlockAnalytics) = track("Product Block Tapped", blockParams(blockAnalytics))

    override fun logProductBlockViewed(blockAnalytics: BlockAnalytics, productId: String?) =
        track("Product Block Viewed", blockParams(blockAnalytics) + mapOf(Keys.PRODUCT_ID to productId))

    override fun logStaticBlockViewed(blockAnalytics: BlockAnalytics) = track("Static Block Viewed", blockParams(blockAnalytics))

    override fun logWebPageBlockClicked(blockAnalytics: BlockAnalytics) = track("Web Page Block Tapped", blockParams(blockAnalytics))

    override fun logWebPageBlockViewed(blockAnalytics: BlockAnalytics) = track("Web Page Block Viewed", blockParams(blockAnalytics))

    override fun logSearchBarBlockClicked() = track("Search Bar Block Tapped")

    /**
     * Index and count are sent as numbers, while most counts in this class go as text.
     */
    override fun logMultiPageInteracted(title: String, index: Int, count: Int, names: List<String>) = track(
        "Multi Page Navigation Interacted",
        mapOf(
            Keys.MultiPageNavInteractedEvent.MULTI_PAGE_TITLE to title,
            Keys.MultiPageNavInteractedEvent.MULTI_PAGE_INDEX to index,
            Keys.MultiPageNavInteractedEvent.MULTI_PAGE_COUNT to count,
            Keys.MultiPageNavInteractedEvent.MULTI_PAGE_LIST to names
        )
    )

    override fun logCollectionsCarouselCollectionClicked(blockName: String, collection: BelvirexCollection) =
        track("Collections Carousel Collection Tapped", collectionParams(collection) + mapOf(Keys.BLOCK_TYPE to blockName))

    override fun logMultipleCollectionsCirclesCollectionClicked(blockName: String, collection: BelvirexCollection) =
        track("Multiple Collections Circles Collection Tapped", collectionParams(collection) + mapOf(Keys.BLOCK_TYPE to blockName))

    override fun logSingleCollectionCarouselCollectionClicked(blockName: String, collection: BelvirexCollection) =
        track("Single Collection Carousel Collection Tapped", collectionParams(collection) + mapOf(Keys.BLOCK_TYPE to blockName))

    override fun logSingleCollectionCarouselProductClicked(blockName: String, productName: String?, productId: String) =
        track("Single Collection Carousel Product Tapped", blockProduct(blockName, productName, productId))

    override fun logSingleCollectionCardProductClicked(blockName: String, productName: String?, productId: String) =
        track("Single Collection Card Product Tapped", blockProduct(blockName, productName, productId))

    override fun logFeaturedProductsGridProductClicked(featuredProductsGridName: String, productTitle: String?, productId: String) =
        track("Featured Products Grid Product Tapped", blockProduct(featuredProductsGridName, productTitle, productId))

    /**
     * Shared by the three product-tap events above; a null product name is sent as null.
     */
    private fun blockProduct(blockName: String, productName: String?, productId: String) =
        mapOf(Keys.BLOCK_TYPE to blockName, Keys.PRODUCT_TITLE to productName, Keys.PRODUCT_ID to productId)

    /**
     * This overload puts hookPosition under the source URL key. Viewed events send a null
     * interaction type.
     */
    override fun logCustomBlockViewed(customBlockId: String, hookPosition: String, position: Int, location: CustomBlockLocation) =
        track("Custom Block Viewed", customBlock(customBlockId, hookPosition, position, null, location))

    override fun logCustomBlockInteracted(
        customBlockId: String,
        hookPosition: String,
        position: Int,
        interactionType: CustomBlockInteractionType,
        location: CustomBlockLocation
    ) = track("Custom Block Interacted", customBlock(customBlockId, hookPosition, position, interactionType, location))

    override fun logCustomBlockViewed(
        customBlockId: String,
        sourceUrl: String,
        position: Int,
        location: CustomBlockLocation,
        staticPosition: StaticPosition
    ) = track("Custom Block Viewed", customBlock(customBlockId, sourceUrl, position, null, location, staticPosition.name))

    /**
     * Every argument may be null, and each missing one is sent as a null value.
     */
    override fun logCustomBlockViewed(id: String?, url: String?, source: Int?, location: CustomBlockLocation?) =
        track("Custom Block Viewed", customBlock(id, url, source, null, location))

    override fun logCustomBlockInteracted(
        sourceId: String,
        sourceUrl: String,
        customBlockIndex: Int,
        customBlockInteractionType: CustomBlockInteractionType,
        customBlockLocation: CustomBlockLocation,
        staticPosition: StaticPosition
    ) = track(
        "Custom Block Interacted",
        customBlock(sourceId, sourceUrl, customBlockIndex, customBlockInteractionType, customBlockLocation, staticPosition.name)
    )

    override fun logCustomBlockInteracted(
        id: String?,
        url: String?,
        source: Int?,
        type: CustomBlockInteractionType,
        location: CustomBlockLocation?
    ) = track("Custom Block Interacted", customBlock(id, url, source, type, location))

    /**
     * One map shape for all custom block events. staticPosition stays null unless an overload
     * passes a StaticPosition name.
     */
    private fun customBlock(
        id: String?,
        sourceUrl: String?,
        index: Int?,
        type: CustomBlockInteractionType?,
        location: CustomBlockLocation?,
        staticPosition: String? = null
    ) = mapOf(
        Keys.CUSTOM_BLOCK_ID to id,
        Keys.CUSTOM_BLOCK_SOURCE_URL to sourceUrl,
        Keys.CUSTOM_BLOCK_INDEX to index,
        Keys.CUSTOM_BLOCK_INTERACTION_TYPE to type?.name,
        Keys.CUSTOM_BLOCK_LOCATION to location?.name,
        Keys.CUSTOM_BLOCK_STATIC_POSITION to staticPosition
    )

    /**
     * with lets the NavigationInteractedEvent keys be used unqualified. navItemId is sent under
     * NAV_IMAGE_URL, navItemContentType under NAV_IMAGE_TYPE and actualDestination under
     * NAV_ITEM_DESTINATION_TYPE.
     */
    override fun logNavigationInteracted(
        navigationType: NavigationType,
        navItemText: String?,
        navItemIndex: Int?,
        navItemId: String?,
        navItemContentType: String?,
        navItemDestination: String?,
        actualDestination: String?,
        actualDestinationId: String?,
        currentTitle: String?,
        currentRouteTemplate: String?,
        currentRouteId: String?,
        navItemTotalCount: Int,
        navItemTotalNames: List<String>
    ) = with(Keys.NavigationInteractedEvent) {
        track(
            "Navigation Interacted",
            mapOf(
                NAV_TYPE to navigationType.name,
                NAV_ITEM_TEXT to navItemText,
                NAV_ITEM_INDEX to navItemIndex,
                NAV_IMAGE_URL to navItemId,
                NAV_IMAGE_TYPE to navItemContentType,
                NAV_ITEM_DESTINATION_TITLE to navItemDestination,
                NAV_ITEM_DESTINATION_TYPE to actualDestination,
                NAV_ITEM_DESTINATION_ID to actualDestinationId,
                DESTINATION_SOURCE_TITLE to currentTitle,
                DESTINATION_SOURCE_TYPE to currentRouteTemplate,
                DESTINATION_SOURCE_ID to currentRouteId,
                NAV_ITEM_COUNT to navItemTotalCount,
                NAV_ITEM_TITLE_LIST to navItemTotalNames
            )
        )
    }

    /**
     * Tracker only. didUserConfirmChange is sent as a Boolean rather than text, and fromCountry
     * may be null.
     */
    override fun logCountryChanged(
        navType: NavTypeSource,
        didUserConfirmChange: Boolean,
        countrySetType: String,
        countrySetToCode: String,
        fromCountry: String?
    ) = with(Keys.CountryChanged) {
        track(
            "Country Changed",
            mapOf(
                NAV_TYPE_SOURCE to navType.name,
                IS_COUNTRY_CHANGED to didUserConfirmChange,
                COUNTRY_SET_TYPE to countrySetType,
                COUNTRY_CHANGED_TO to countrySetToCode,
                COUNTRY_CHANGED_FROM to fromCountry
            )
        )
    }
}
