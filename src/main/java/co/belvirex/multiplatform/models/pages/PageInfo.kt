/*
 * Models a page in the form screens render it, as a closed set of variants: an account menu, a
 * component-built blocks page, cart settings, and web-bridge pages loaded from a URL.
 */
package co.belvirex.multiplatform.models.pages

import co.belvirex.multiplatform.models.appconfig.NavItemConfig
import co.belvirex.multiplatform.models.appconfig.TitleBar
import co.belvirex.multiplatform.models.components.Component
import co.belvirex.multiplatform.models.pages.cart.CartPageSettings
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.Serializable

sealed class PageInfo {
    data class Account(val menu: ImmutableList<NavItemConfig.NavItemIcon>) : PageInfo()

    /**
     * Components are split into three lists: a pinned header, a scrolling body and a pinned
     * footer.
     */
    data class Blocks(
        val title: String,
        val displayTitle: Boolean,
        val isCustomerAuthRequired: Boolean,
        val stickyHeader: ImmutableList<Component>,
        val scrollableContent: ImmutableList<Component>,
        val stickyFooter: ImmutableList<Component>,
    ) : PageInfo()

    /**
     * Only this branch is annotated Serializable; each subclass overrides url and
     * isCustomerAuthRequired and passes both to this constructor.
     */
    @Serializable
    sealed class WebBridge(open val url: String = "", open val isCustomerAuthRequired: Boolean) :
        PageInfo() {
        data class Phoenix(
            override val url: String,
            override val isCustomerAuthRequired: Boolean,
            val titleBar: TitleBar? = null,
        ) : WebBridge(url, isCustomerAuthRequired)

        /**
         * Unlike Phoenix, a Hybrid page can be built without a url, and it takes a required plain
         * title instead of an optional TitleBar.
         */
        data class Hybrid(
            override val url: String = "",
            override val isCustomerAuthRequired: Boolean,
            val title: String,
        ) : WebBridge(url, isCustomerAuthRequired)

        companion object
    }

    data class Cart(val cartPageSettings: CartPageSettings) : PageInfo()
}
