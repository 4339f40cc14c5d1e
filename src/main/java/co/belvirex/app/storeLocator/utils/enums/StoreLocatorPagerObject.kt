/*
 * Lists the store locator pages, list first and then map. Each entry pairs a title string resource
 * with a factory for its fragment. Every call builds a fresh fragment and sets its showFavorite
 * before returning it.
 */
package co.belvirex.app.storeLocator.utils.enums

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import co.belvirex.app.storeLocator.R
import co.belvirex.app.storeLocator.modules.StoreLocatorListFragment
import co.belvirex.app.storeLocator.modules.StoreLocatorMapFragment

internal enum class StoreLocatorPagerObject(@StringRes val pageTitleRes: Int) {
    LIST(R.string.view_store_locator_list) {
        override fun createFragment(showFavorite: Boolean) =
            StoreLocatorListFragment().apply { this.showFavorite = showFavorite }
    },
    MAP(R.string.view_store_locator_map) {
        override fun createFragment(showFavorite: Boolean) =
            StoreLocatorMapFragment().apply { this.showFavorite = showFavorite }
    };

    abstract fun createFragment(showFavorite: Boolean): Fragment
}
