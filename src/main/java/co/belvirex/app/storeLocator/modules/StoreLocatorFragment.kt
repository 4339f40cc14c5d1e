/*
 * Shows the store search field above tabs and a pager of store pages. It shares the activity's
 * StoreLocatorViewModel, so the search runs on the same model as the rest of the screen.
 * newInstance puts the show-favourite flag into the arguments, and the pager adapter receives it
 * from there.
 */
package co.belvirex.app.storeLocator.modules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.storeLocator.databinding.FragmentStoreLocatorBinding
import co.belvirex.app.storeLocator.utils.adapters.StoreLocatorPagerAdapter
import co.belvirex.app.storeLocator.utils.enums.StoreLocatorPagerObject
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import com.google.android.material.tabs.TabLayoutMediator

/** The store locator's search box (a place, searched within the settings' radius) over its List and Map tabs. */
class StoreLocatorFragment : BaseFragmentBinding<FragmentStoreLocatorBinding>() {

    /**
     * Taken once from the enum in declaration order. The adapter and the tab titles both index
     * this same list, so position n is the same page in both.
     */
    private val pages = StoreLocatorPagerObject.values().toList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStoreLocatorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity rather than the fragment, so this is the same instance the
        // activity observes for store selection and store hours.
        val viewModel = ViewModelProvider(requireActivity())[StoreLocatorViewModel::class.java]
        with(binding) {
            root.setBackgroundColor(themeV2Colors.pageColor(requireContext()))
            // Swiping is off, so pages change only by tapping the tabs.
            viewPager.isUserInputEnabled = false
            // A missing arguments bundle or key reads as false.
            viewPager.adapter = StoreLocatorPagerAdapter(this@StoreLocatorFragment, arguments?.getBoolean(SHOW_FAVORITE) == true, pages)
            TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.setText(pages[position].pageTitleRes) }.attach()
            // a cleared search shows every store again; a place is looked up when the search is asked for
            searchEditText.doAfterTextChanged { if (it.isNullOrBlank()) viewModel.search("") }
            // Returning true consumes every editor action, the keyboard's search key included,
            // once the search has been started with the field's current text.
            searchEditText.setOnEditorActionListener { field, _, _ -> true.also { viewModel.search(field.text.toString()) } }
            searchIcon.setSafeOnClickListener { viewModel.search(searchEditText.text.toString()) }
        }
    }

    companion object {
        const val SHOW_FAVORITE = "show_favorite"

        fun newInstance(showFavorite: Boolean) = StoreLocatorFragment().apply {
            arguments = Bundle().apply { putBoolean(SHOW_FAVORITE, showFavorite) }
        }
    }
}
