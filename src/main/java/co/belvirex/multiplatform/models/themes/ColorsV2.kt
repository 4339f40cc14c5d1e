package co.belvirex.multiplatform.models.themes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a collection of color schemes and palettes for UI theming.
 *
 * @property colorPalette Contains all color definitions organized into categories,
 * serialized under the `colors` key
 */
@Serializable
data class ColorsV2(
    @SerialName(Schema.COLORS) val colorPalette: ColorPalette? = null,
) {
    object Schema {
        const val COLORS = "colors"
    }

    /**
     * Each color palette is composed of several sets of defined colors.
     *
     * @property coreColors Basic foundational colors that define the primary branding and backgrounds
     * @property stateColors Colors that communicate different states or calls to action in the UI
     * @property buttonColors Color schemes for various button types and states
     * @property textColorsV2 Text color definitions for different contexts and hierarchies
     */
    @Serializable
    data class ColorPalette(
        val coreColors: CoreColors? = null,
        val buttonColors: ButtonColors? = null,
        @SerialName(Schema.TEXT_COLORS) val textColorsV2: TextColorsV2? = null,
        val stateColors: StateColors? = null,
    ) {
        object Schema {
            /**
             * CORE_COLORS, BUTTON_COLORS and STATE_COLORS are not referenced by any annotation;
             * those keys come from the property names, which these values match.
             */
            const val CORE_COLORS = "coreColors"
            const val BUTTON_COLORS = "buttonColors"
            const val TEXT_COLORS = "textColors"
            const val STATE_COLORS = "stateColors"
        }

        /**
         * Contains the foundational colors used throughout the application.
         *
         * @property brandColorPrimary Primary brand color used for main UI elements
         * @property pageColor Background color for the main content area
         * @property headerBackground Color for the header background
         * @property inputBackground Background color for input fields and form elements
         * @property modalBackground Background color for modal dialogs and overlays
         * @property tabBar Background color for the tab bar navigation
         * @property dividingLines Color for divider lines between sections
         * @property shadowsEnabled Toggle state for shadow rendering
         * @property primaryIcon Color for primary icons
         * @property secondaryIcon Color for secondary icons
         * @property headerIcon Color for icons in the header
         */
        @Serializable
        data class CoreColors(
            val brandColorPrimary: String? = null,
            val pageColor: String? = null,
            val headerBackground: String? = null,
            val inputBackground: String? = null,
            val modalBackground: String? = null,
            val tabBar: String? = null,
            val dividingLines: String? = null,
            val shadowsEnabled: Boolean? = null,
            val primaryIcon: String? = null,
            val secondaryIcon: String? = null,
            val headerIcon: String? = null,
        ) {
            object Schema {
                const val BRAND_COLOR_PRIMARY = "brandColorPrimary"
                const val PAGE_COLOR = "pageColor"
                const val HEADER_BACKGROUND = "headerBackground"
                const val INPUT_BACKGROUND = "inputBackground"
                const val MODAL_BACKGROUND = "modalBackground"
                const val TAB_BAR = "tabBar"
                const val DIVIDING_LINES = "dividingLines"
                /**
                 * This key holds a Boolean, unlike the other CoreColors keys, which hold color
                 * strings.
                 */
                const val SHADOWS_ENABLED = "shadowsEnabled"
                const val PRIMARY_ICON = "primaryIcon"
                const val SECONDARY_ICON = "secondaryIcon"
                const val HEADER_ICON = "headerIcon"
            }
        }

        /**
         * Contains color definitions for various button types and their states.
         *
         * @property buttonPrimaryFill Background color for primary buttons
         * @property buttonPrimaryText Text color for primary buttons
         * @property buttonPrimaryOutline Outline color for primary buttons
         * @property buttonSecondaryFill Background color for secondary buttons
         * @property buttonSecondaryText Text color for secondary buttons
         * @property buttonSecondaryOutline Outline color for secondary buttons
         * @property buttonPrimaryOutlineEnabled Whether outline is enabled for primary buttons
         * @property buttonPrimaryShadowEnabled Whether shadow is enabled for primary buttons
         * @property buttonSecondaryOutlineEnabled Whether outline is enabled for secondary buttons
         * @property buttonSecondaryShadowEnabled Whether shadow is enabled for secondary buttons
         */
        @Serializable
        data class ButtonColors(
            @SerialName("primaryFill") val buttonPrimaryFill: String? = null,
            @SerialName("primaryText") val buttonPrimaryText: String? = null,
            @SerialName("primaryOutlineEnabled") val buttonPrimaryOutlineEnabled: Boolean? = null,
            @SerialName("primaryOutlineColor") val buttonPrimaryOutline: String? = null,
            @SerialName("primaryShadowEnabled") val buttonPrimaryShadowEnabled: Boolean? = null,
            @SerialName("secondaryFill") val buttonSecondaryFill: String? = null,
            @SerialName("secondaryText") val buttonSecondaryText: String? = null,
            @SerialName("secondaryOutlineColor") val buttonSecondaryOutline: String? = null,
            @SerialName("secondaryOutlineEnabled") val buttonSecondaryOutlineEnabled: Boolean? = null,
            @SerialName("secondaryShadowEnabled") val buttonSecondaryShadowEnabled: Boolean? = null,
        ) {
            object Schema {
                const val PRIMARY_FILL = "primaryFill"
                const val PRIMARY_TEXT = "primaryText"
                const val PRIMARY_OUTLINE_COLOR = "primaryOutlineColor"
                const val PRIMARY_OUTLINE_ENABLED = "primaryOutlineEnabled"
                const val PRIMARY_SHADOW_ENABLED = "primaryShadowEnabled"
                const val SECONDARY_FILL = "secondaryFill"
                const val SECONDARY_TEXT = "secondaryText"
                const val SECONDARY_OUTLINE_COLOR = "secondaryOutlineColor"
                const val SECONDARY_OUTLINE_ENABLED = "secondaryOutlineEnabled"
                const val SECONDARY_SHADOW_ENABLED = "secondaryShadowEnabled"
            }
        }

        /**
         * Contains color definitions for different text elements and their styles.
         *
         * @property primaryTextColor Primary text color
         * @property secondaryTextColor Secondary text color
         * @property pageTitle Color for page titles
         * @property legalText Color for legal text and disclaimers
         * @property productTitle Color for product titles
         * @property price Color for regular price
         * @property strikethroughPrice Color for strikethrough/original price
         * @property strikethroughPriceStyle Style configuration for strikethrough price
         * @property salePrice Color for sale/discounted price
         */
        @Serializable
        data class TextColorsV2(
            @SerialName("primaryColor") val primaryTextColor: String? = null,
            @SerialName("secondaryColor") val secondaryTextColor: String? = null,
            val pageTitle: String? = null,
            val legalText: String? = null,
            val productTitle: String? = null,
            @SerialName("priceText") val price: String? = null,
            @SerialName("strikethroughPriceText") val strikethroughPrice: String? = null,
            val strikethroughPriceStyle: TextStyle = TextStyle.STRIKETHROUGH,
            @SerialName("salePriceText") val salePrice: String? = null,
        ) {
            object Schema {
                const val PRIMARY_COLOR = "primaryColor"
                const val SECONDARY_COLOR = "secondaryColor"
                const val PAGE_TITLE = "pageTitle"
                const val LEGAL_TEXT = "legalText"
                const val PRODUCT_TITLE = "productTitle"
                const val PRICE_TEXT = "priceText"
                const val STRIKE_THROUGH_PRICE_TEXT = "strikethroughPriceText"
                /**
                 * This is the only key in the palette that maps to a non-null field; when it is
                 * absent the field decodes as TextStyle.STRIKETHROUGH. kotlinx.serialization omits
                 * values equal to the default when encoding unless encodeDefaults is on, so this
                 * key may not appear in output. Enum values are written by name, STRIKETHROUGH or
                 * NONE.
                 */
                const val STRIKE_THROUGH_PRICE_STYLE = "strikethroughPriceStyle"
                const val SALE_PRICE_TEXT = "salePriceText"
            }
        }

        /**
         * Contains color definitions for UI states and feature-specific elements.
         *
         * @property subscriptions Color for subscription-related elements
         * @property favorites Color for favorite-related elements
         * @property reviews Color for review-related elements
         * @property success Color indicating success states
         * @property error Color indicating error states
         * @property warning Color indicating warning states
         * @property disabled Color for disabled elements
         * @property skeleton Color for loading skeleton screens
         */
        @Serializable
        data class StateColors(
            val subscriptions: String? = null,
            val favorites: String? = null,
            val reviews: String? = null,
            val success: String? = null,
            val error: String? = null,
            val warning: String? = null,
            val disabled: String? = null,
            val skeleton: String? = null,
        ) {
            /**
             * Every key here is the property name itself, so these values and the property names
             * must stay the same.
             */
            object Schema {
                const val SUBSCRIPTIONS = "subscriptions"
                const val FAVORITES = "favorites"
                const val REVIEWS = "reviews"
                const val SUCCESS = "success"
                const val ERROR = "error"
                const val WARNING = "warning"
                const val DISABLED = "disabled"
                const val SKELETON = "skeleton"
            }
        }

        /**
         * Style options for text appearance.
         */
        @Serializable
        enum class TextStyle { STRIKETHROUGH, NONE }
    }
}
