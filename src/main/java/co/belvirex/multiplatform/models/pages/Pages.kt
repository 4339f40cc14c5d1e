/*
 * Declares the serializable page models that kotlinx.serialization decodes as PageResponse
 * variants, each tied to a serial name from Schema. Every page carries the same five fields: an id
 * read from the "_id" key, a pageType, a destination, a pageTitle and a page-specific data
 * payload. All properties are nullable and default to null, so absent keys decode to null instead
 * of failing. Immutable lists go through ImmutableListSerializer.
 */
package co.belvirex.multiplatform.models.pages

import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.multiplatform.models.appconfig.NavItem
import co.belvirex.multiplatform.models.appconfig.TitleBar
import co.belvirex.multiplatform.models.components.Component
import co.belvirex.multiplatform.models.pages.cart.CartCustomFooterSettings
import co.belvirex.multiplatform.models.pages.cart.CartCustomHeaderSettings
import co.belvirex.multiplatform.models.pages.cart.CartCustomProductsListSettings
import co.belvirex.multiplatform.serialization.ImmutableListSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object Pages {

    /**
     * Serial names for the page variants; when a PageResponse is decoded polymorphically, these
     * strings choose which class the payload becomes.
     */
    object Schema {
        const val ACCOUNT_PAGE = "account-page"
        const val BLOCKS_PAGE = "blocks-page"
        const val CART_PAGE = "cart-page"
        const val HYBRID_PAGE = "hybrid-page"
        const val PHOENIX_PAGE = "phoenix-page"
    }

    /**
     * In the page classes, the "type" and "title" keys fill pageType and pageTitle, and the data
     * property narrows PageData to the page's own payload type.
     */
    @Serializable
    @SerialName(Schema.ACCOUNT_PAGE)
    data class AccountPage(
        @SerialName("_id")
        override val id: String? = null,
        @SerialName("type")
        override val pageType: PageDataType? = null,
        override val destination: Destination? = null,
        override val data: AccountPageData? = null,
        @SerialName("title")
        override val pageTitle: String? = null
    ) : PageResponse {
        /**
         * A missing menu decodes to null, not to an empty list, so readers have to treat both
         * cases.
         */
        @Serializable
        data class AccountPageData(
            @Serializable(with = ImmutableListSerializer::class)
            val menu: ImmutableList<NavItem>? = null
        ) : PageData {
            /**
             * Key strings that match the JSON names of the data properties above, for code that
             * refers to fields by name.
             */
            object Schema {
                const val MENU = "menu"
            }
        }
    }

    /**
     * A page built from components, whose data splits them into header, scrolling and footer
     * regions.
     */
    @Serializable
    @SerialName(Schema.BLOCKS_PAGE)
    data class BlocksPage(
        @SerialName("_id")
        override val id: String? = null,
        @SerialName("type")
        override val pageType: PageDataType? = null,
        override val destination: Destination? = null,
        override val data: BlocksPageData? = null,
        @SerialName("title")
        override val pageTitle: String? = null
    ) : PageResponse {
        /**
         * The three component lists each use ImmutableListSerializer. A null Boolean here means
         * the key was absent, which differs from an explicit false.
         */
        @Serializable
        data class BlocksPageData(
            val displayTitle: Boolean? = null,
            val isCustomerAuthRequired: Boolean? = null,
            @Serializable(with = ImmutableListSerializer::class)
            val stickyHeader: ImmutableList<Component>? = null,
            @Serializable(with = ImmutableListSerializer::class)
            val scrollableContent: ImmutableList<Component>? = null,
            @Serializable(with = ImmutableListSerializer::class)
            val stickyFooter: ImmutableList<Component>? = null,
        ) : PageData {
            /**
             * Each constant equals the matching property name, which is also its JSON key because
             * none of these properties is renamed.
             */
            object Schema {
                const val DISPLAY_TITLE = "displayTitle"
                const val IS_CUSTOMER_AUTH_REQUIRED = "isCustomerAuthRequired"
                const val STICKY_HEADER = "stickyHeader"
                const val SCROLLABLE_CONTENT = "scrollableContent"
                const val STICKY_FOOTER = "stickyFooter"
            }
        }
    }

    @Serializable
    @SerialName(Schema.CART_PAGE)
    data class CartPage(
        @SerialName("_id")
        override val id: String? = null,
        @SerialName("type")
        override val pageType: PageDataType? = null,
        override val destination: Destination? = null,
        override val data: CartPageData? = null,
        @SerialName("title")
        override val pageTitle: String? = null,
    ) : PageResponse {
        /**
         * The JSON keys "header", "productsList" and "footer" map to the longer property names.
         * Unlike the other payloads, this one has no Schema object.
         */
        @Serializable
        data class CartPageData(
            @SerialName("header")
            val headerCartCustomBlocks: CartCustomHeaderSettings? = null,
            @SerialName("productsList")
            val productsListCartCustomBlocks: CartCustomProductsListSettings? = null,
            @SerialName("footer")
            val footerCartCustomBlocks: CartCustomFooterSettings? = null,
        ) : PageData
    }

    @Serializable
    @SerialName(Schema.HYBRID_PAGE)
    data class HybridPage(
        @SerialName("_id")
        override val id: String? = null,
        @SerialName("type")
        override val pageType: PageDataType? = null,
        override val destination: Destination? = null,
        override val data: HybridPageData? = null,
        @SerialName("title")
        override val pageTitle: String? = null
    ) : PageResponse {
        /**
         * The data shape matches PhoenixPageData field for field, but the two stay separate types,
         * one per page class.
         */
        @Serializable
        data class HybridPageData(
            val contentUrl: String? = null,
            @SerialName("titlebar")
            val titleBar: TitleBar? = null,
            val isCustomerAuthRequired: Boolean? = null
        ) : PageData {
            object Schema {
                const val CONTENT_URL = "contentUrl"
                const val TITLE_BAR = "titlebar"
                const val IS_CUSTOMER_AUTH_REQUIRED = "isCustomerAuthRequired"
            }
        }
    }

    @Serializable
    @SerialName(Schema.PHOENIX_PAGE)
    data class PhoenixPage(
        @SerialName("_id")
        override val id: String? = null,
        @SerialName("type")
        override val pageType: PageDataType? = null,
        override val destination: Destination? = null,
        override val data: PhoenixPageData? = null,
        @SerialName("title")
        override val pageTitle: String? = null
    ) : PageResponse {
        /**
         * The fields and JSON keys are the same as in HybridPageData, including "titlebar" for
         * titleBar.
         */
        @Serializable
        data class PhoenixPageData(
            val contentUrl: String? = null,
            @SerialName("titlebar")
            val titleBar: TitleBar? = null,
            val isCustomerAuthRequired: Boolean? = null
        ) : PageData {
            object Schema {
                const val CONTENT_URL = "contentUrl"
                const val TITLE_BAR = "titlebar"
                const val IS_CUSTOMER_AUTH_REQUIRED = "isCustomerAuthRequired"
            }
        }
    }

    @Serializable
    data class UnknownPage(
        @SerialName("_id")
        override val id: String? = null,
        override val pageType: PageDataType? = null,
        override val destination: Destination? = null,
        override val data: UnknownPageData? = null,
        override val pageTitle: String? = null
    ) : PageResponse {
        /**
         * A data object with no fields, so every UnknownPage payload decodes to this one instance.
         */
        @Serializable
        data object UnknownPageData : PageData
    }

}
