/*
 * Loads the signed-in customer and the recently viewed products for the account page, and
 * publishes each through its own StateFlow. Both flows start as Loading. Two separate coroutines
 * in viewModelScope then replace them, so one can succeed while the other fails. The account menu
 * is assembled once, at load time, from repository and integration checks. The settings list is
 * computed once at construction and never updated. Logging out is delegated to a LogoutUseCase on
 * each click.
 */
package co.belvirex.app.account.modules.myAccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.account.modules.myAccount.recentlyViewed.RecentlyViewedProduct
import co.belvirex.app.account.modules.myAccount.recentlyViewed.RecentlyViewedUIState
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepository
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepositoryInterface
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.referral.data.ReferralRepository
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.app.account.R
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.commondomain.navigation.NavRoutes
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.commondomain.pokos.ProductPriceFormat
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.usecases.LogoutUseCase
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The signed-in customer and the account menu's entries that the app's settings enable. */
internal class MyAccountViewModel(
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    private val recentlyViewedRepository: RecentlyViewedRepositoryInterface = RecentlyViewedRepository,
    private val loyaltyRepository: LoyaltyRepositoryInterface = BelvirexBaseApplication.instance.loyaltyFeature.loyaltyRepository,
    private val subscriptionProductsRepository: SubscriptionProductsRepositoryInterface = SubscriptionProductsRepository,
) : ViewModel() {

    /**
     * Only the coroutines below write to this mutable flow. The screen sees the read-only view.
     */
    private val _uiState = MutableStateFlow<MyAccountUIState>(MyAccountUIState.Loading)
    val uiState: StateFlow<MyAccountUIState> = _uiState.asStateFlow()
    private val _recentlyViewedUIState = MutableStateFlow<RecentlyViewedUIState>(RecentlyViewedUIState.Loading)
    val recentlyViewedUIState: StateFlow<RecentlyViewedUIState> = _recentlyViewedUIState.asStateFlow()

    init {
        // Any exception thrown while finding the customer or building the menu turns the whole
        // state into Error.
        viewModelScope.launch {
            _uiState.value = try {
                // The customer already held by the repository is used first. getUser is called
                // only when that is null.
                val customer = userRepository.belvirexCustomer ?: userRepository.getUser()
                // No customer from either source gives Empty, not Error.
                if (customer == null) {
                    MyAccountUIState.Empty
                } else {
                    // listOfNotNull drops every entry whose takeIf failed and keeps the rest in a
                    // fixed order; ORDERS has no condition and is always present. For example, if
                    // the customer cannot redeem and only wishlists are enabled, the menu is
                    // ORDERS then WISHLISTS. The loyalty check waits for the first emission and
                    // wraps it in runCatching, so a loyalty error or a null value just hides the
                    // entry instead of failing the page.
                    MyAccountUIState.Success(
                        customer,
                        listOfNotNull(
                            // as the cart's rewards button: a loyalty account the customer can redeem from
                            AccountMenuOption.LOYALTY_REWARDS.takeIf { runCatching { loyaltyRepository.getCanRedeemRewards().first() == true }.getOrDefault(false) },
                            AccountMenuOption.ORDERS,
                            AccountMenuOption.CONTACT_SHARING.takeIf { ReferralRepository.isEnabled },
                            AccountMenuOption.SUBSCRIPTIONS.takeIf { IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.RECHARGE) != null },
                            // Shopify's own subscriptions are managed on the store's account page
                            AccountMenuOption.SUBSCRIPTIONS_WEB.takeIf { subscriptionProductsRepository.supportsShopifySubscriptions },
                            AccountMenuOption.WISHLISTS.takeIf { wishlistRepository.isWishlistEnabled },
                        ).toImmutableList()
                    )
                }
            } catch (e: Exception) {
                MyAccountUIState.Error
            }
        }
        // This second coroutine runs separately from the first, so an error in recently viewed
        // items never affects the account state.
        viewModelScope.launch {
            _recentlyViewedUIState.value = try {
                // An empty list becomes Empty. Otherwise each product is wrapped with a null
                // second argument and shown with price first. For example, three stored items
                // yield Success with three entries.
                recentlyViewedRepository.getItems().takeIf { it.isNotEmpty() }?.let { products ->
                    RecentlyViewedUIState.Success(
                        products.map { RecentlyViewedProduct(it, null) }.toImmutableList(),
                        ProductPriceFormat.PRICE_FIRST
                    )
                } ?: RecentlyViewedUIState.Empty
            } catch (e: Exception) {
                // Any exception while reading the recently viewed items is shown as Error for that
                // block only.
                RecentlyViewedUIState.Error
            }
        }
    }

    /** The account's settings pages: the data opt-out where the settings name its metafield (as on the log-in page). */
    val settings = listOfNotNull(MetafieldRepository.getDataOptOutMetafield()?.let {
        // This is evaluated once, during construction, after init has launched its coroutines. It
        // holds at most one entry, present only when getDataOptOutMetafield returns non-null, and
        // that entry routes internally to the dataOptOut route.
        UserAuthenticationContract.SettingsItem(R.string.account_settings_data_opt_out, Destination(type = Destination.Type.INTERNAL, url = NavRoutes.dataOptOut))
    })

    /**
     * A new LogoutUseCase is created and invoked on every click, so no use-case state carries over
     * between clicks.
     */
    fun onLogoutClicked() = LogoutUseCase()()
}
