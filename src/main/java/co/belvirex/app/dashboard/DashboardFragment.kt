/*
 * Shows a pager of MultiBlock pages with an optional tab strip, driven by four view model streams
 * registered once the view exists. The block list builds the pager adapter and, when there is more
 * than one page, the tabs. The other streams switch the tab mode, replace tab icons and titles,
 * and apply theme colours. The selected tab is saved when the view is destroyed and reapplied
 * after the next block list arrives.
 */
package co.belvirex.app.dashboard

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import co.belvirex.app.dashboard.databinding.FragmentDashboardBinding
import co.belvirex.app.dashboard.utils.adapters.DashboardPagerAdapter
import co.belvirex.app.dashboard.utils.pokos.TabWithIcon
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.commonandroid.extensions.getViewModel
import co.belvirex.commonandroid.extensions.setupFlowObserver
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commondomain.settings.MultiBlock
import co.belvirex.commonui.themes.DashboardTheme
import co.belvirex.utilities.annotations.DoNotRename
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

@DoNotRename
class DashboardFragment : BaseFragmentBinding<FragmentDashboardBinding>() {

    private val viewModel: DashboardViewModel by lazy { getViewModel() }

    /**
     * Sentinel meaning no tab needs restoring; real tab positions start at 0.
     */
    private val DEFAULT_POSITION = -1
    private var selectedTab = DEFAULT_POSITION
    /**
     * Keeps one page on each side of the visible page attached to the pager.
     */
    private val defaultOffscreenPageLimit = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        registerObservers()
    }

    override fun onDestroyView() {
        // Saved here while the binding is still reachable; multiBlocksObserver reads it back after
        // the view is recreated.
        selectedTab = binding.tabLayout.selectedTabPosition
        // A new adapter is built when the block list is observed again, so the old one is dropped
        // along with the view.
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    private fun setupView() {
        binding.viewPager.offscreenPageLimit = defaultOffscreenPageLimit
    }

    private fun registerObservers() = with(viewModel) {
        setupObserver(multiBlocksLiveData to ::multiBlocksObserver)
        setupObserver(isScrollableModeLiveEvent to ::tabModeObserver)
        setupObserver(setupTabsWithIconLiveEvent to ::setupTabsWithIconLiveEventObserver)
        setupFlowObserver(dashboardThemeFlow to ::dashboardThemeObserver)
    }

    private fun multiBlocksObserver(multiBlocks: List<MultiBlock>) {
        // Creates TabLayout and ViewPager adapters
        binding.viewPager.adapter = DashboardPagerAdapter(this, multiBlocks)

        // Tabs are only set up when there is more than one page
        if (multiBlocks.size > 1) {
            // Tab titles come from block names by position; a position with no block gives a null
            // title.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = multiBlocks.getOrNull(position)?.name
            }.attach()

            // Tab Layout Visibility
            binding.tabLayout.visible()

            // Select the tab passed in the arguments
            binding.tabLayout.getTabAt(
                arguments?.getInt("tabIndex").orZero()
            )?.select()

            // Added after the argument tab is selected, so that first selection is not logged, but
            // later ones, including the restore below, are.
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Sends the tab title, its position (0 when null), the page count and every
                    // block name.
                    AnalyticsHelper.newInstance().logMultiPageInteracted(
                        tab?.text.toString(), tab?.position.orZero(), multiBlocks.size, multiBlocks.map { it.name }
                    )
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            // Restore the previously selected tab after the view was recreated
            if (selectedTab > DEFAULT_POSITION) {
                // Deferred until the fragment is resumed. Example: a user left on tab 2 gives
                // selectedTab 2; with three pages, tab 2 and page 2 are selected, then selectedTab
                // returns to -1 so later block lists do not restore it again.
                lifecycleScope.launchWhenResumed {
                    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(selectedTab))
                    // Passing false jumps to the page without a scroll animation.
                    binding.viewPager.setCurrentItem(selectedTab, false)
                    selectedTab = DEFAULT_POSITION
                }
            }
        }
    }

    private fun tabModeObserver(value: Boolean) {
        // Only switches to scrollable; false leaves the current mode unchanged.
        if (value) binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    private fun setupTabsWithIconLiveEventObserver(tabsWithIcon: List<TabWithIcon>?) {
        // Does nothing when the fragment has no activity or no list is given.
        val context = activity?.baseContext ?: return
        if (tabsWithIcon == null) return

        // Reads the list at each tab index, so the list needs at least as many entries as there
        // are tabs.
        for (i in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(i)?.apply {
                icon = ContextCompat.getDrawable(context, tabsWithIcon[i].tabIconRes)
                text = tabsWithIcon[i].tabTitle
            }
        }
    }

    private fun dashboardThemeObserver(dashboardTheme: DashboardTheme?) {
        // requireContext throws if the fragment is not attached when a theme arrives.
        val context = requireContext()
        // A null theme leaves the current colours in place.
        dashboardTheme?.let {
            binding.tabLayout.background = ColorDrawable(it.screenBackgroundColor(context))
            binding.tabLayout.setSelectedTabIndicatorColor(it.tabBarSelectedIndicatorColor(context))
            binding.tabLayout.setTabTextColors(
                it.tabBarNormalTextColor(context),
                it.tabBarSelectedTextColor(context),
            )
            // The pager gets the same screen background colour as the tab strip.
            binding.viewPager.background = ColorDrawable(it.screenBackgroundColor(context))
        }
    }
}
