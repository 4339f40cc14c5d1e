/*
 * Models menu rows as three variants. Each reports a viewType of 0, 1 or 2 from the companion
 * constants, so a caller can tell rows apart by an Int. The two spinner variants hold a mutable
 * selected index into their options list.
 */
package co.belvirex.app.models.dashboard.sealeds

import co.belvirex.app.models.app.MenuEntry
import co.belvirex.app.models.dashboard.pokos.AppSwitcherSpinnerOption
import co.belvirex.commondomain.commerce.BelvirexCountry

sealed class MenuItemHolder {

    /**
     * Each subclass declares this in its body, not its constructor, so it is left out of equals,
     * hashCode and copy.
     */
    abstract val viewType: Int

    data class Text(
        val menuEntry: MenuEntry,
        val showMenuIcons: Boolean,
    ) : MenuItemHolder() {
        override var viewType: Int = TEXT
            private set
    }

    data class CountrySpinner(
        var selectedPosition: Int,
        val options: List<BelvirexCountry>
    ) : MenuItemHolder() {
        override val viewType: Int = COUNTRY_SPINNER
    }

    data class AppSwitcherSpinner(
        var selectedPosition: Int,
        val options: List<AppSwitcherSpinnerOption>
    ) : MenuItemHolder() {
        override val viewType: Int = APP_SWITCHER_SPINNER
    }

    companion object {
        const val TEXT = 0
        const val COUNTRY_SPINNER = 1
        const val APP_SWITCHER_SPINNER = 2
    }
}
