/*
 * Defines the fixed set of entries for the account menu, each pairing an icon name, a string
 * resource for its title and a Destination to open. Five entries route to INTERNAL destinations by
 * a short path string, while SUBSCRIPTIONS_WEB opens a WEB destination whose url comes from
 * ShopifyStoreRepository.accountURL.
 */
package co.belvirex.app.account.modules.myAccount

import androidx.annotation.StringRes
import co.belvirex.app.account.R
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.multiplatform.models.appconfig.Destination

/**
 * Each constant's values are set once, when the enum class is initialized; titleRes is marked as a
 * string resource ID, so callers must pass R.string values.
 */
enum class AccountMenuOption(
    val internalIconName: String,
    @param:StringRes val titleRes: Int,
    val destination: Destination
) {
    LOYALTY_REWARDS(
        internalIconName = "menu-icon-award",
        titleRes = R.string.my_account_menu_loyalty_rewards,
        destination = Destination(
            type = Destination.Type.INTERNAL,
            url = "loyalty"
        )
    ),
    ORDERS(
        internalIconName = "menu-icon-shipping-box",
        titleRes = R.string.my_account_menu_orders,
        destination = Destination(
            type = Destination.Type.INTERNAL,
            url = "orders"
        )
    ),
    CONTACT_SHARING(
        internalIconName = "menu-icon-speaker",
        titleRes = R.string.my_account_menu_contact_sharing,
        destination = Destination(
            type = Destination.Type.INTERNAL,
            url = "contact-sharing"
        )
    ),
    /**
     * Uses the same icon as SUBSCRIPTIONS_WEB; the two differ only in title and in whether the
     * destination is internal or web.
     */
    SUBSCRIPTIONS(
        internalIconName = "menu-icon-subscriptions",
        titleRes = R.string.my_account_menu_subscriptions,
        destination = Destination(
            type = Destination.Type.INTERNAL,
            url = "subscriptions"
        )
    ),
    /**
     * The url is read from ShopifyStoreRepository.accountURL only when the enum is initialized, so
     * a later change to that value does not update this entry.
     */
    SUBSCRIPTIONS_WEB(
        internalIconName = "menu-icon-subscriptions",
        titleRes = R.string.my_account_menu_subscriptions_web,
        destination = Destination(
            type = Destination.Type.WEB,
            url = ShopifyStoreRepository.accountURL
        )
    ),
    WISHLISTS(
        internalIconName = "menu-icon-wishlist-heart",
        titleRes = R.string.my_account_menu_wishlist,
        destination = Destination(
            type = Destination.Type.INTERNAL,
            url = "wishlists"
        )
    )
}
