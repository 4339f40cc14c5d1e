/*
 * Lists the playground's demo screens as singleton objects, each holding a display label, a route
 * string and a drawable resource id. The companion's destinations list sets which screens are
 * offered and in what order. Bottom-sheet demos are grouped under Modals.BottomSheetModals, which
 * is not a PlaygroundScreen, so they have no label or route of their own and never appear in
 * destinations.
 */
package co.belvirex.commonuicompose.ui

import androidx.annotation.DrawableRes
import co.belvirex.commonuicompose.R

sealed class PlaygroundScreen(
    val label: String,
    val destination: String,
    @param:DrawableRes val icon: Int
) {
    object Colors : PlaygroundScreen("Colors", "colors", R.drawable.menu_icon_cards)
    object Typography : PlaygroundScreen("Typography", "typography", R.drawable.menu_icon_cards)
    object Grid : PlaygroundScreen("Grid", "grid", R.drawable.menu_icon_cards)
    object Icons : PlaygroundScreen("Icons", "icons", R.drawable.menu_icon_cards)
    object Logos : PlaygroundScreen("Logos", "logos", R.drawable.menu_icon_cards)
    object Buttons : PlaygroundScreen("Buttons", "buttons", R.drawable.menu_icon_cards)
    object Selectors : PlaygroundScreen("Selectors", "selectors", R.drawable.menu_icon_cards)
    object TextLayouts : PlaygroundScreen("TextLayouts", "text-layouts", R.drawable.menu_icon_cards)
    object FormFields : PlaygroundScreen("FormFields", "form-fields", R.drawable.menu_icon_cards)
    object Cards : PlaygroundScreen("Cards", "cards", R.drawable.menu_icon_cards)
    /**
     * Modals is sealed and abstract, so its label "Modals" and route "modals" reach callers only
     * through subclasses such as MainScreen, which inherits both unchanged.
     */
    sealed class Modals : PlaygroundScreen("Modals", "modals", R.drawable.menu_icon_cards) {
        object MainScreen : Modals()

        /**
         * Extends neither PlaygroundScreen nor Modals, so its objects are bare markers with no
         * label, route or icon.
         */
        sealed class BottomSheetModals {
            object RewardsModal : BottomSheetModals()
            object VariantSelectionModal : BottomSheetModals()
            object PaymentSelectionModal : BottomSheetModals()
            object WishlistModal : BottomSheetModals()
            object ConfirmationModal : BottomSheetModals()
            object PrimaryActionModal : BottomSheetModals()
            object ShippingOptionsModal : BottomSheetModals()

            companion object {
                /**
                 * Holds all seven bottom-sheet objects in declaration order; a new modal object
                 * appears here only if it is also added to this list.
                 */
                val modals = listOf(
                    RewardsModal,
                    VariantSelectionModal,
                    PaymentSelectionModal,
                    WishlistModal,
                    ConfirmationModal,
                    PrimaryActionModal,
                    ShippingOptionsModal,
                )
            }
        }
    }

    object Popups : PlaygroundScreen("Popups", "popups", R.drawable.menu_icon_cards)
    object ProductLayouts : PlaygroundScreen("ProductLayouts", "product-layouts", R.drawable.menu_icon_cards)
    object Navigation : PlaygroundScreen("Navigation", "navigation", R.drawable.menu_icon_cards)
    object PhoneAssets : PlaygroundScreen("PhoneAssets", "phone-assets", R.drawable.menu_icon_cards)
    object EmptyStates : PlaygroundScreen("EmptyStates", "empty-states", R.drawable.menu_icon_cards)
    object Miscellaneous : PlaygroundScreen("Miscellaneous", "miscellaneous", R.drawable.menu_icon_cards)

    companion object {
        /**
         * Holds 17 entries in declaration order, with Modals.MainScreen standing in for Modals
         * because a sealed class cannot be listed as an instance. Labels keep the object name
         * while routes are lowercase and hyphenated, so TextLayouts has the route "text-layouts".
         */
        val destinations = listOf(
            Colors,
            Typography,
            Grid,
            Icons,
            Logos,
            Buttons,
            Selectors,
            TextLayouts,
            FormFields,
            Cards,
            Modals.MainScreen,
            Popups,
            ProductLayouts,
            Navigation,
            PhoneAssets,
            EmptyStates,
            Miscellaneous,
        )
    }
}
