/*
 * Names app screens by their class names so that other modules can build an Intent for a screen
 * from a string alone. Each constant stores a class name that begins with a dot. getIntentFor
 * passes that name, unchanged, to IntentProvider.getIntentFor together with a package name
 * supplied by the caller. How the package and the class name are joined is left to that helper.
 */
package co.belvirex.commonui.enums

import android.content.Intent
import co.belvirex.utilities.helpers.IntentProvider

/**
 * className is the only data each constant holds. Renaming or moving a screen's class means
 * updating its string here, because nothing in this enum checks that the class exists.
 */
enum class AddressableActivities(
    val className: String
) {

    ADD_FAVORITE_TO_CART_ACTIVITY(
        className = ".cart.modules.addfavoritetocart.AddFavoriteToCartActivity"
    ),
    BILLING_ADDRESS_ACTIVITY(
        className = ".address.modules.billing.BillingAddressActivity"
    ),
    CART_ACTIVITY(
        className = ".cart.modules.cart.CartActivity"
    ),
    CHECKOUT_ACTIVITY(
        className = ".checkout.modules.checkout.CheckoutActivity"
    ),
    CHECKOUT_CHALLENGE_ACTIVITY(
        className = ".checkout.modules.checkoutchallenge.SecurePaymentChallengeActivity"
    ),
    CREATE_SUBSCRIPTION_ADDRESS_ACTIVITY(
        className = ".address.modules.subscription.create.CreateSubscriptionAddressActivity"
    ),
    EDIT_SUBSCRIPTION_ADDRESS_ACTIVITY(
        className = ".address.modules.subscription.edit.EditSubscriptionAddressActivity"
    ),
    FULL_IMAGE_ACTIVITY(
        className = ".productdetails.modules.fullimage.FullImageActivity"
    ),
    FULL_IMAGE_SHARED_ACTIVITY(
        className = ".productdetails.modules.fullimage.FullImageSharedActivity"
    ),
    /**
     * GENERIC_ACTIVITY and MAIN_ACTIVITY have no subpackage. Their names resolve directly under
     * whatever package is passed in.
     */
    GENERIC_ACTIVITY(
        className = ".GenericActivity"
    ),
    MAIN_ACTIVITY(
        className = ".MainActivity"
    ),
    MY_LOYALTY_REWARDS_ACTIVITY(
        className = ".loyalty.modules.myrewards.MyRewardsActivity"
    ),
    MY_ORDERS_ACTIVITY(
        className = ".order.MyOrdersActivity"
    ),
    ONBOARDING_ACTIVITY(
        className = ".onboarding.OnboardingActivity"
    ),
    PHOTO_SEARCH_RESULTS_ACTIVITY(
        className = ".search.modules.photosearch.PhotoSearchResultsActivity"
    ),
    PRODUCT_DESCRIPTION_ACTIVITY(
        className = ".productdetails.modules.description.ProductDescriptionActivity"
    ),
    PRODUCT_DETAILS_ACTIVITY(
        className = ".productdetails.modules.details.ProductDetailsActivity"
    ),
    PRODUCTS_LIST_ACTIVITY(
        className = ".search.modules.productsList.ProductsListActivity"
    ),
    REFERRAL_ACTIVITY(
        className = ".referral.ReferralActivity"
    ),
    REVIEWS_ACTIVITY(
        className = ".productdetails.modules.reviews.ReviewsActivity"
    ),
    SHIPPING_ADDRESS_ACTIVITY(
        className = ".address.modules.shipping.ShippingAddressActivity"
    ),
    SMS_OPT_IN_ACTIVITY(
        className = ".smsoptin.SmsOptInActivity"
    ),
    STORE_LOCATOR_ACTIVITY(
        className = ".storeLocator.modules.StoreLocatorActivity"
    ),
    SUBSCRIPTIONS_ACTIVITY(
        className = ".subscriptions.modules.subscriptions.SubscriptionsActivity"
    ),
    UGC_ACTIVITY(
        className = ".ugc.ui.UGCActivity"
    ),
    USER_AUTHENTICATION_ACTIVITY(
        className = ".account.modules.userauthentication.UserAuthenticationActivity"
    ),
    VIDEO_PLAYER_ACTIVITY(
        className = ".productdetails.modules.videoplayer.VideoPlayerActivity"
    ),
    WEBVIEW_ACTIVITY(
        className = ".modules.webview.WebViewActivity"
    ),
    WEB_CHECKOUT_ACTIVITY(
        className = ".checkout.modules.webcheckout.WebCheckoutActivity"
    ),
    WISHLISTS_ACTIVITY(
        className = ".wishlists.WishlistsActivity"
    ),
    WRITE_REVIEW_ACTIVITY(
        className = ".productdetails.modules.writereview.WriteReviewActivity"
    ),
    YOUTUBE_PLAYER_ACTIVITY(
        className = ".productdetails.modules.videoplayer.YoutubePlayerActivity"
    )
    /**
     * The semicolon ends the list of constants. Kotlin requires it before an enum body declares
     * members such as getIntentFor.
     */
    ;

    /**
     * Builds a new Intent on each call from the given package name and this constant's className.
     * For example, MAIN_ACTIVITY passes ".MainActivity" to IntentProvider.
     */
    fun getIntentFor(packageName: String): Intent = IntentProvider.getIntentFor(packageName, className)

}
