/*
 * Signs the user out by wiping local session state across many sources in one synchronous call.
 * invoke resets preferences, removes WebView cookies, clears the cart, checkout, wishlist and user
 * repositories, and logs out of the optional Iterable and Klaviyo helpers. It then empties every
 * injected logout data store, resets the Klaviyo push token, clears analytics user data and
 * records the logout. Collaborators default to app-wide instances but can be passed in.
 */
package co.belvirex.app.utils.usecases

import android.webkit.CookieManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.di.app.ClearOnLogout
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelperInterface
import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import kotlinx.coroutines.runBlocking

/**
 * Each default argument is evaluated only when the caller omits it, so tests can pass fakes
 * instead of touching the application singletons.
 */
class LogoutUseCase(
    private val cookieManager: CookieManager = CookieManager.getInstance(),
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val belvirexUserRepository: BelvirexUserRepositoryInterface = BelvirexUserRepository,
    @ClearOnLogout private val clearOnLogoutDataSources: Set<@JvmSuppressWildcards DataStore<Preferences>> =
        BelvirexBaseApplication.getInstance().appComponent.dataStores(),
    private val analyticsHelper: AnalyticsHelper = AnalyticsHelper.newInstance(),
    private val iterableIntegrationHelper: IterableIntegrationHelperInterface? =
        BelvirexBaseApplication.getInstance().integrationComponent.iterableIntegrationHelper,
    private val klaviyoIntegrationHelper: KlaviyoIntegrationHelperInterface? =
        BelvirexBaseApplication.getInstance().integrationComponent.klaviyoIntegrationHelper,
) {

    /**
     * Blocks the calling thread while the data stores are cleared, so a call on the main thread
     * holds it until every store edit has finished.
     */
    operator fun invoke() {
        preferencesHelper.logout()

        // The empty callback means completion is not awaited, so cookie removal may still be
        // running when invoke returns.
        cookieManager.removeAllCookies { }

        cartRepository.clear()
        checkoutRepository.clear()
        wishlistRepository.onLogout()
        userRepository.clear()
        belvirexUserRepository.clear()

        // Either integration helper may be null, in which case its logout step is skipped.
        iterableIntegrationHelper?.logOut()
        klaviyoIntegrationHelper?.logout()

        // Clear every data store marked for clearing on logout
        runBlocking {
            // Each edit suspends until written, so the stores are cleared one after another before
            // the push token is set; an empty set clears nothing, but the token is still set.
            clearOnLogoutDataSources.forEach { dataStore ->
                dataStore.edit { it.clear() }
            }

            // Set push token again
            klaviyoIntegrationHelper?.setPushToken()
        }

        // User data is cleared before the logged-out event is logged.
        analyticsHelper.clearUserData()
        analyticsHelper.logLoggedOut()
    }
}
