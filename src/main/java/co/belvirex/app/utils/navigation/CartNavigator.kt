/*
 * Builds the intents for the cart and checkout screens and starts them through Context.open, which
 * adds a new-task flag when the context is not an activity.
 */
package co.belvirex.app.utils.navigation

import android.content.Context
import android.content.Intent
import co.belvirex.app.checkout.modules.webcheckout.WebCheckoutActivity
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commonui.enums.AddressableActivities
import com.belvirex.tracker.events.CartViewSource

/**
 * openCheckout's when has no else branch because it is used as an expression over `is` checks. A
 * new CheckoutNavigation subtype must therefore get its own branch here.
 */
object CartNavigator {

    fun openCartFromSource(context: Context, cartViewSource: CartViewSource) = context.open(
        AddressableActivities.CART_ACTIVITY.getIntentFor(context.packageName).putExtra("source", cartViewSource)
    )

    /** Opens the checkout that a Checkout resolved to: the store's web checkout, or the native one. */
    fun openCheckout(context: Context, navigation: CheckoutNavigation) = context.open(
        when (navigation) {
            is CheckoutNavigation.WebCheckout -> Intent(context, WebCheckoutActivity::class.java)
                .putExtra("url", navigation.url)
                .putExtra("headers", navigation.headers)
                .putExtra("paymentType", navigation.paymentType)
            is CheckoutNavigation.NativeCheckout -> AddressableActivities.CHECKOUT_ACTIVITY.getIntentFor(context.packageName)
                .putExtra("paymentType", navigation.paymentType)
        }
    )
}
