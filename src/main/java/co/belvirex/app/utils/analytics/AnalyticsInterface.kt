/*
 * Declares the analytics calls the app makes. They fall into groups: identity and consent setup,
 * account and session events, cart and checkout events, search and catalog views, home-screen
 * block events, custom-block events, and navigation and country changes. The interface holds no
 * state and no code, so what each call does is up to the implementation. Some cart and checkout
 * calls take finished values such as item lists or a Checkout. Others take a repository, and the
 * implementation reads the current cart or checkout from it.
 */
package co.belvirex.app.utils.analytics

import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.analytics.models.VariantAnalyticsModel
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.CheckoutType
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.datamodel.models.analytics.BlockAnalytics
import com.belvirex.tracker.events.AccountCreateSource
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

/** The app's analytics events; AnalyticsHelper hands them to the platform tracker and the analytics managers. */
interface AnalyticsInterface {
    /**
     * Both ids come back nullable, so callers must cope with null.
     */
    fun getDeviceIdFromBelvirexTracker(): String?
    fun getSessionIdFromBelvirexTracker(): String?
    fun setupLoggedInUser(email: String, shopifyUserId: String)
    fun clearUserData()
    fun setAdTrackingOptIn(optIn: Boolean)
    fun subscribeToBackInStock(variantId: String)

    fun logLoggedIn()
    fun logLoggedOut()
    fun logSignInSignUp()
    fun logCreateAccount(sourceProduct: ProductAnalyticsModel?, source: AccountCreateSource?)
    fun logUserEnteredEmailAddress(email: String)
    fun logInApReviewPrompted(wasPrompted: Boolean)
    fun logPushNotificationReceived(title: String, message: String, deepLink: String?, image: String?)
    fun logFavoritedLocation(newStore: String?, oldStore: String?)
    fun logFavoritedItem(product: ProductAnalyticsModel, variantId: String, source: String)

    /**
     * The source id and title default to null, so a caller may pass only the source. Kotlin
     * overrides always use the interface's default values, so implementations cannot change these
     * defaults.
     */
    fun logCartOpened(
        cartItems: List<CartItem>,
        checkout: Checkout?,
        cartViewSource: CartViewSource,
        cartViewSourceId: String? = null,
        cartViewSourceTitle: String? = null
    )
    /**
     * Closing gets only the cart repository and must read the cart from it. Opening, by contrast,
     * is given the items and checkout directly.
     */
    fun logCartClosed(cartRepository: CartRepositoryInterface)
    fun logCartUpdated(
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel,
        analyticsParams: CartAnalyticsParams,
        cartItems: List<CartItem>,
        quantity: Int
    )
    /**
     * Unlike logCartUpdated, which receives the item list and a quantity, this call and
     * logProductRemoved take the cart repository and read the cart from it.
     */
    fun logIncreasedCartItemQuantity(
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel,
        analyticsParams: CartAnalyticsParams,
        cartRepository: CartRepositoryInterface
    )
    fun logProductRemoved(
        product: ProductAnalyticsModel,
        variant: VariantAnalyticsModel,
        cartRepository: CartRepositoryInterface,
        quantity: Int
    )
    /**
     * There are two checkout-created events. This one reads from the cart and checkout
     * repositories. The V2 form takes a Checkout value and its type, and its source type defaults
     * to null.
     */
    fun logCheckoutCreated(cartRepository: CartRepositoryInterface, checkoutRepository: CheckoutRepositoryInterface)
    fun logCheckoutCreatedV2(checkout: Checkout, checkoutType: CheckoutType, checkoutSourceType: CheckoutSourceType? = null)
    /**
     * The cart error code and the checkout error code are separate and both nullable. A failure
     * may carry either one, both or neither.
     */
    fun logDiscountFailed(
        checkout: Checkout?,
        products: List<CartItem>,
        discountCode: String,
        cartErrorCode: String?,
        checkoutErrorCode: String?
    )
    fun logDiscountApplied(checkout: Checkout?, products: List<CartItem>, discountCode: String)
    /**
     * This takes the discount's title where the applied and failed calls take a discount code.
     */
    fun logAutomaticDiscountApplied(checkout: Checkout?, products: List<CartItem>, title: String)
    fun logPurchaseCompleted(checkout: Checkout?, cartItems: List<CartItem>)

    fun logProductSearch(query: String, resultCount: Int, productIds: List<String>)
    fun logProductSelectedAfterSearch(product: ProductAnalyticsModel, searchType: SearchType)
    fun logProductViewed(product: ProductAnalyticsModel, source: ProductViewSource?, collection: BelvirexCollection?)
    fun logCollectionViewed(collection: BelvirexCollection?, viewSource: CollectionViewSource?)
    fun logBrowseCollectionClicked(collection: BelvirexCollection)
    fun logBrowseSubMenuCollectionOpened(collectionTitle: String?)

    fun logCollectionBlockClicked(blockAnalytics: BlockAnalytics, collection: BelvirexCollection)
    fun logCollectionBlockViewed(blockAnalytics: BlockAnalytics, collection: BelvirexCollection)
    fun logProductBlockClicked(blockAnalytics: BlockAnalytics)
    fun logProductBlockViewed(blockAnalytics: BlockAnalytics, productId: String?)
    fun logStaticBlockViewed(blockAnalytics: BlockAnalytics)
    fun logWebPageBlockClicked(blockAnalytics: BlockAnalytics)
    fun logWebPageBlockViewed(blockAnalytics: BlockAnalytics)
    fun logSearchBarBlockClicked()
    fun logMultiPageInteracted(title: String, index: Int, count: Int, names: List<String>)
    fun logCollectionsCarouselCollectionClicked(blockName: String, collection: BelvirexCollection)
    fun logMultipleCollectionsCirclesCollectionClicked(blockName: String, collection: BelvirexCollection)
    fun logSingleCollectionCarouselCollectionClicked(blockName: String, collection: BelvirexCollection)
    fun logSingleCollectionCarouselProductClicked(blockName: String, productName: String?, productId: String)
    fun logSingleCollectionCardProductClicked(blockName: String, productName: String?, productId: String)
    fun logFeaturedProductsGridProductClicked(featuredProductsGridName: String, productTitle: String?, productId: String)

    /**
     * There are three overloads of logCustomBlockViewed: one by hook position, one by source URL
     * with a static position, and one where every argument is nullable. logCustomBlockInteracted
     * below has the same three shapes, each adding an interaction type.
     */
    fun logCustomBlockViewed(customBlockId: String, hookPosition: String, position: Int, location: CustomBlockLocation)
    fun logCustomBlockViewed(
        customBlockId: String,
        sourceUrl: String,
        position: Int,
        location: CustomBlockLocation,
        staticPosition: StaticPosition
    )
    fun logCustomBlockViewed(id: String?, url: String?, source: Int?, location: CustomBlockLocation?)
    fun logCustomBlockInteracted(
        sourceId: String,
        sourceUrl: String,
        customBlockIndex: Int,
        customBlockInteractionType: CustomBlockInteractionType,
        customBlockLocation: CustomBlockLocation,
        staticPosition: StaticPosition
    )
    fun logCustomBlockInteracted(
        id: String?,
        url: String?,
        source: Int?,
        type: CustomBlockInteractionType,
        location: CustomBlockLocation?
    )
    fun logCustomBlockInteracted(
        customBlockId: String,
        hookPosition: String,
        position: Int,
        interactionType: CustomBlockInteractionType,
        location: CustomBlockLocation
    )

    /**
     * Only the navigation type, navItemTotalCount and navItemTotalNames must be given. Every other
     * navigation detail may be passed as null.
     */
    fun logNavigationInteracted(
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
    )
    /**
     * fromCountry is the only nullable argument. The new country's code and how it was set are
     * always supplied.
     */
    fun logCountryChanged(
        navType: NavTypeSource,
        didUserConfirmChange: Boolean,
        countrySetType: String,
        countrySetToCode: String,
        fromCountry: String?
    )
}
