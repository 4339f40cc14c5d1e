/*
 * Supplies the ViewPager2 pages, one for each entry of pages in list order, each built by that
 * entry's createFragment with the shared showFavorite flag.
 */
package co.belvirex.app.storeLocator.utils.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.belvirex.app.storeLocator.utils.enums.StoreLocatorPagerObject

internal class StoreLocatorPagerAdapter(
    fragment: Fragment,
    private val showFavorite: Boolean,
    private val pages: List<StoreLocatorPagerObject>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = pages.size

    /**
     * The position must be below pages.size.
     */
    override fun createFragment(position: Int): Fragment =
        pages[position].createFragment(showFavorite)
}
