/*
 * Shows a product passed in its arguments so the user can pick a variant, then returns the choice
 * to the caller as a fragment result. newInstance stores the ProductWithVariantId under
 * "productWithVariantId", processArguments reads it back into the view model's init, and the done
 * button calls onSelectClicked. The view model's single live event then reaches
 * variantSelectedObserver, which posts the result under "quick_add_favorite_to_cart_request" and
 * dismisses the dialog.
 */
package co.belvirex.app.cart.modules.quickaddfavoritetocart

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.R
import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductDialogFragment
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener

class QuickAddFavoriteToCartDialog: BaseQuickOpenProductDialogFragment() {

    companion object {
        fun newInstance(productWithVariantId: ProductWithVariantId): QuickAddFavoriteToCartDialog {
            return QuickAddFavoriteToCartDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("productWithVariantId", productWithVariantId)
                }
            }
        }
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance survives
     * configuration changes of the fragment.
     */
    override val viewModel: QuickAddFavoriteToCartViewModel by lazy {
        ViewModelProvider(this).get(QuickAddFavoriteToCartViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerObservers()
    }

    override fun processArguments() {
        arguments?.let {
            // Android 13 and later use the typed getParcelable overload, while older versions read
            // a plain Parcelable and cast it with as?, so a wrong type gives null and init is
            // skipped.
            val productWithVariantId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable("productWithVariantId", ProductWithVariantId::class.java) else it.getParcelable<Parcelable>("productWithVariantId") as? ProductWithVariantId
            productWithVariantId?.let { viewModel.init(it) }
        }
    }

    override fun setupView() {
        super.setupView()
        doneButton.text = getString(R.string.add_to_bag)
        doneButton.setSafeOnClickListener {
            viewModel.onSelectClicked()
        }
    }

    private fun registerObservers() {
        setupObserver(
            viewModel.productWithVariantIdSelectedLiveEvent to ::variantSelectedObserver,
        )
    }

    private fun variantSelectedObserver(productWithVariantId: ProductWithVariantId) {
        setFragmentResult(
            "quick_add_favorite_to_cart_request", bundleOf(
                "productWithVariantId" to productWithVariantId
            )
        )
        // Dismissal comes only after the result is set, so the caller receives the variant before
        // the dialog goes away.
        dismiss()
    }
}
