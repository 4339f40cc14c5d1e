/*
 * Keeps the gated-login state: whether the sign-in dialog must show, and the custom-block cart
 * items held in memory until cleared.
 */
package co.belvirex.app.utils.dialogs.gatedlogin

import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.commondomain.commerce.isExpired
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.orFalse

object GatedLoginRepository : GatedLoginRepositoryInterface {

    /**
     * True only when the theme requires sign-in and the stored user token has expired; a missing
     * app, settings or option counts as not required.
     */
    override val shouldLaunchGatedLoginDialog: Boolean
        get() = BelvirexConfiguration.app?.settings?.themeOptions?.signInRequired.orFalse() &&
                PreferencesHelper.instance.userToken.isExpired()

    override var customBlockPendingItems: List<CustomBlockCartItem> = emptyList()

    override fun clearPendingItems() {
        customBlockPendingItems = emptyList()
    }
}
