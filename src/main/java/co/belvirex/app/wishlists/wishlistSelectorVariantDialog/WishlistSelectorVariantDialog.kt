/*
 * Turns the quick-open product dialog into a wishlist picker. processArguments reads the
 * AddToWishlistParameter, hands it to the view model and then calls init. setupView puts the
 * wishlist rows just above the done button and an error line at the end. The rows are rebuilt on
 * each emission of wishlistItemsLiveData. Tapping a list selects it and reruns init; tapping the
 * create row opens the wishlists screen. Done asks the view model to add, and the dialog closes
 * when the add is reported.
 */
package co.belvirex.app.wishlists.wishlistSelectorVariantDialog

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.R
import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductDialogFragment
import co.belvirex.app.utils.navigation.WishlistNavigator
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import com.belvirex.tracker.events.WishlistHomeViewSource
import com.belvirex.tracker.events.WishlistViewSource

/** The wishlist picker: the shopper's lists (one selected) and the product's variants; the done button adds the variant to the list. */
class WishlistSelectorVariantDialog : BaseQuickOpenProductDialogFragment() {

    /**
     * Created on first use and scoped to this fragment.
     */
    override val viewModel: WishlistSelectorVariantViewModel by lazy {
        ViewModelProvider(this)[WishlistSelectorVariantViewModel::class.java]
    }

    override fun processArguments() {
        @Suppress("DEPRECATION")
        val parameter = arguments?.getSerializable(PARAMETER) as? AddToWishlistParameter ?: return dismiss()
        viewModel.setSource(parameter)
        // Runs after setSource, so init sees the parameter.
        viewModel.init()
    }

    override fun setupView() {
        super.setupView()
        val root = requireView() as LinearLayout
        val lists = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val error = TextView(requireContext())
        // Inserting at the done button's index places the rows directly above it.
        root.addView(lists, root.indexOfChild(doneButton))
        root.addView(error)
        // a store with its own variant selector leaves the variants out of the picker
        root.findViewById<View>(R.id.quickOpenOptions).visibility = if (viewModel.shouldShowVariantSelector) View.VISIBLE else View.GONE
        doneButton.text = getString(R.string.wishlist_selector_add)
        doneButton.setOnClickListener { viewModel.addToWishlist() }
        viewModel.wishlistItemsLiveData.observe(viewLifecycleOwner) { items ->
            lists.removeAllViews()
            items.forEach { item ->
                lists.addView(TextView(requireContext()).apply {
                    // setPadding takes raw pixels, not dp.
                    setPadding(0, PADDING, 0, PADDING)
                    when (item) {
                        is WishlistSelectorVariantItem.WishlistItem -> {
                            // The first format argument is a check mark on the selected list and
                            // empty on the others.
                            text = getString(R.string.wishlist_selector_row, if (item.isSelected) "✓" else "", item.title, item.itemsInList)
                            // init runs after the selection so the rows are rebuilt with the new
                            // selection.
                            setOnClickListener { viewModel.selectWishlist(item.wishlist); viewModel.init() }
                        }
                        WishlistSelectorVariantItem.CreateWishlist -> {
                            text = getString(R.string.wishlist_selector_create)
                            setOnClickListener { viewModel.createWishlist() }
                        }
                    }
                })
            }
        }
        viewModel.addedToWishlistSingleLiveEvent.observe(viewLifecycleOwner, androidx.lifecycle.Observer<Any?> { dismiss() }) // called without a value
        // The error line keeps its text until the next error replaces it.
        viewModel.errorLiveEvent.observe(viewLifecycleOwner) { error.text = it }
        // no screen in the tree creates a list: the row opens the wishlists screen
        viewModel.createWishlistSingleLiveEvent.observe(viewLifecycleOwner) {
            WishlistNavigator.openWishlistActivity(requireContext(), WishlistHomeViewSource.navigation, WishlistViewSource.navigation)
        }
    }

    companion object {
        private const val PADDING = 16
        private const val PARAMETER = "parameter"

        /**
         * Stores the parameter under PARAMETER, the key processArguments reads back.
         */
        fun newInstance(parameter: AddToWishlistParameter) = WishlistSelectorVariantDialog().apply { arguments = Bundle().apply { putSerializable(PARAMETER, parameter) } }
    }
}
