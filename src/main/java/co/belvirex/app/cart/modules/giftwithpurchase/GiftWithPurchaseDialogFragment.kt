package co.belvirex.app.cart.modules.giftwithpurchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.belvirex.app.cart.R
import co.belvirex.app.cart.databinding.FragmentGiftWithPurchaseBinding
import co.belvirex.app.cart.utils.adapters.GiftProductAdapter
import com.bumptech.glide.Glide

/** The gift-with-purchase picker over the cart: the gifts of the engine, locked below their threshold; the chosen one goes to the cart. */
class GiftWithPurchaseDialogFragment : DialogFragment() {

    private val viewModel: GiftWithPurchaseViewModel by lazy { ViewModelProvider(this)[GiftWithPurchaseViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentGiftWithPurchaseBinding.inflate(inflater, container, false)
        val adapter = GiftProductAdapter(Glide.with(this), onItemSelected = viewModel::selectGiftProduct)
        binding.giftWithPurchaseProducts.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.giftWithPurchaseProducts.adapter = adapter
        binding.giftWithPurchaseClose.setOnClickListener { dismiss() }
        binding.giftProductAddToCart.setOnClickListener {
            binding.progressIndicatorParent.isVisible = true
            viewModel.addToCart()
        }
        viewModel.giftProductsLiveData.observe(this) { adapter.submitList(it) }
        viewModel.giftSelectedLiveData.observe(this) { binding.giftProductAddToCart.isEnabled = it }
        viewModel.addToBagButtonTextLiveData.observe(this) { binding.giftProductAddToCart.text = it }
        viewModel.addedToCartLiveEvent.observe(this) { _: Unit? -> dismiss() }
        viewModel.errorLiveEvent.observe(this) { _: Unit? ->
            Toast.makeText(requireContext(), R.string.generic_error, Toast.LENGTH_LONG).show()
            dismiss()
        }
        viewModel.initFromCart()
        return binding.root
    }
}
