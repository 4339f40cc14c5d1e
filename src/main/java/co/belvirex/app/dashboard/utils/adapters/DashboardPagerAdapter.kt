/*
 * Gives ViewPager2 one page per multi block in a fixed list: the page count is the list size, and
 * the fragment at each position is created with that block's name as its only input.
 */
package co.belvirex.app.dashboard.utils.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.belvirex.app.dashboard.modules.DashboardTabFragment
import co.belvirex.commondomain.settings.MultiBlock

/** One [DashboardTabFragment] per page (multi block) of the settings. */
class DashboardPagerAdapter(
    fragment: Fragment,
    private val multiBlocks: List<MultiBlock>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = multiBlocks.size

    override fun createFragment(position: Int): Fragment =
        DashboardTabFragment.newInstance(multiBlocks[position].name)
}
