/*
 * Runs the follow-up work after a customer signs in or signs up. It ties the customer to the
 * device and logs the event for analytics. It then brings the wishlist, cart and checkout into
 * line with the account, clears the web bridge page cache if there is one, and passes the
 * customer's email to the Iterable helper.
 */
package co.belvirex.app.account.utils.usecases

import co.belvirex.app.account.utils.repositories.UserParseRepositoryInterface
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.utilities.extensions.kotlin.generics.suspendingSafeLet
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface
import com.belvirex.tracker.events.AccountCreateSource
import javax.inject.Inject

class OnAuthenticationUseCase @Inject constructor(
    private val userParseRepository: UserParseRepositoryInterface,
    private val analyticsHelper: AnalyticsInterface,
    private val cartRepository: CartRepositoryInterface,
    private val wishlistRepository: WishlistRepositoryInterface,
    private val webBridgePageCache: WebBridgePageCacheInterface?,
    private val iterableIntegrationHelper: IterableIntegrationHelperInterface,
    private val checkoutRepository: CheckoutRepositoryInterface,
) {
    suspend operator fun invoke(customer: BelvirexCustomer, source: AccountCreateSource?) {
        userParseRepository.identifyUserToDevice(customer.id)
        analyticsHelper.logSignInSignUp()

        if (wishlistRepository.isWishlistEnabled)
            wishlistRepository.initializeWishlistCache()

        // A null source also merges the synced cart; only checkout sign-in skips it.
        if (source != AccountCreateSource.checkout_sign_in)
            cartRepository.mergeWithSyncedCart()
        // The block receives both the current checkout and the customer's address as non-null
        // values before the checkout is updated with the customer's token.
        suspendingSafeLet(checkoutRepository.checkout, customer.address) { checkout, address ->
            updateCheckout(checkout, address, customer.userToken.token)
        }

        // Clear the cache when the user signs in.
        webBridgePageCache?.clear()
        iterableIntegrationHelper.setUser(customer.email)
    }

    private suspend fun updateCheckout(
        checkout: Checkout,
        address: BelvirexAddress,
        userToken: String
    ) {
        // A checkout with no shipping address is filled in from the customer's address. Otherwise
        // only the email is synced, and only when it differs and the address email is non-null.
        if (checkout.shippingAddress == null)
            checkoutRepository.updateCheckoutForCustomer(address, userToken)
        else if (checkout.email != address.email) {
            address.email?.let { checkoutRepository.updateEmail(it) }
        }
    }
}
