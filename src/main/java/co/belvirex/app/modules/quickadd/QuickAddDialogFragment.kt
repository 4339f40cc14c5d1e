package co.belvirex.app.modules.quickadd

import android.os.Bundle
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductDialogFragment
import co.belvirex.commondomain.commerce.BelvirexCollection
import com.belvirex.tracker.events.AccountCreateSource
import com.shopify.buy3.Storefront

/** Quick add from a list: pick the options of the product (extras "product", "collection") and add it to the bag. */
class QuickAddDialogFragment : BaseQuickOpenProductDialogFragment() {

    companion object {
        fun newInstance(product: Storefront.Product, collection: BelvirexCollection?) = QuickAddDialogFragment().apply {
            arguments = bundleOf("product" to product, "collection" to collection)
        }
    }

    override val viewModel: QuickAddViewModel by lazy { ViewModelProvider(this)[QuickAddViewModel::class.java] }

    @Suppress("DEPRECATION")
    override fun processArguments() {
        val arguments = arguments ?: return
        viewModel.init(arguments.getSerializable("product") as Storefront.Product, arguments.getParcelable<BelvirexCollection>("collection"), null, null)
    }

    override fun setupView() {
        super.setupView()
        viewModel.addToBagButtonTextLiveData.observe(viewLifecycleOwner) { doneButton.setText(it) }
        viewModel.addProductErrorLiveEvent.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        doneButton.setOnClickListener { viewModel.addToCart() }
        // a store that asks guests to sign in before adding to the cart asks it here, as the home tab does
        viewModel.showGatedLoginDialogLiveEvent.observe(viewLifecycleOwner) { product ->
            viewModel.showGatedLoginDialogUseCase(requireActivity(), AccountCreateSource.cart_sign_in, product, viewModel.gatedLoginRepository, null)
        }
    }
}
