/*
 * Shows the gifts that come with a purchase in a dialog and lets the shopper add one to the cart.
 * onCreateView sets up two lists: the gifts scroll across, and the chosen gift's options run down.
 * It binds every view to its LiveData in the view model and then calls initFromCart. Taps go back
 * to the view model: choosing a gift, adding it to the cart, or closing. The add button is
 * recomputed from two sources, and either the added event or an error closes the dialog.
 */
package co.belvirex.app.cart.modules.giftwithpurchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.belvirex.app.cart.R
import co.belvirex.app.cart.databinding.FragmentGiftWithPurchaseBinding
import co.belvirex.app.cart.utils.adapters.GiftProductAdapter
import co.belvirex.app.modules.quickopenproduct.QuickOpenProductOptionsAdapter
import co.belvirex.app.modules.quickopenproduct.showProductPrice
import co.belvirex.app.utils.extensions.asCurrency
import com.bumptech.glide.Glide

/**
 * The gift-with-purchase picker over the cart: the gifts of the engine, locked below their threshold (the lowest one in
 * the title); the chosen gift shows its options, selected variant and price, and goes to the cart in that variant.
 */
class GiftWithPurchaseDialogFragment : DialogFragment() {

    private val viewModel: GiftWithPurchaseViewModel by lazy { ViewModelProvider(this)[GiftWithPurchaseViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentGiftWithPurchaseBinding.inflate(inflater, container, false)
        // A gift tapped in the row goes to selectGiftProduct, which drives giftSelectedLiveData
        // and the option rows.
        val adapter = GiftProductAdapter(Glide.with(this), onItemSelected = viewModel::selectGiftProduct)
        binding.giftWithPurchaseProducts.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.giftWithPurchaseProducts.adapter = adapter
        val options = QuickOpenProductOptionsAdapter(viewModel)
        binding.giftProductOptions.layoutManager = LinearLayoutManager(requireContext())
        binding.giftProductOptions.adapter = options
        binding.giftWithPurchaseClose.setOnClickListener { dismiss() }
        binding.giftProductAddToCart.setOnClickListener {
            // The progress stays up until the dialog closes: the added event or an error dismisses
            // it, and nothing here hides it again.
            binding.progressIndicatorParent.isVisible = true
            viewModel.addToCart()
        }
        viewModel.giftProductsLiveData.observe(this) { adapter.submitList(it) }
        viewModel.minThresholdAmountLiveData.observe(this) { amount ->
            amount?.let { binding.giftWithPurchaseTitle.text = getString(R.string.gift_with_purchase_title_threshold, it.asCurrency()) }
        }
        viewModel.optionsLiveData.observe(this) { options.options = it }
        viewModel.productPriceLiveData.observe(this) {
            // Both price views sit inside binding.root and are found by id; the third argument is
            // passed as null.
            binding.root.findViewById<TextView>(R.id.giftProductPrice).showProductPrice(it, binding.root.findViewById(R.id.giftProductComparePrice), null)
        }
        // A gift is added once chosen, in a variant for sale
        val canAdd = { binding.giftProductAddToCart.isEnabled = viewModel.giftSelectedLiveData.value == true && viewModel.selectedVariant?.availableForSale != false }
        // A change in either source recomputes the button. A null variant passes the check,
        // because only an explicit false for availableForSale disables it. So a chosen gift with
        // no variant picked yet can still be added.
        viewModel.giftSelectedLiveData.observe(this) { canAdd() }
        viewModel.selectedVariantLiveData.observe(this) { canAdd() }
        viewModel.addToBagButtonTextLiveData.observe(this) { binding.giftProductAddToCart.text = it }
        viewModel.addedToCartLiveEvent.observe(this) { _: Unit? -> dismiss() }
        viewModel.errorLiveEvent.observe(this) { _: Unit? ->
            Toast.makeText(requireContext(), R.string.generic_error, Toast.LENGTH_LONG).show()
            dismiss()
        }
        // Runs last, after every observer is registered, so the values and events it posts all
        // have a receiver.
        viewModel.initFromCart()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // As wide as the screen: the gifts scroll across it, and the options wrap their choices
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
