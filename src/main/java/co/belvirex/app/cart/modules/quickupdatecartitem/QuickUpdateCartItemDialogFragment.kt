/*
 * Opens the shared quick-product dialog for an item already in the cart and relabels its done
 * button as an update-cart action. The dialog does not carry the item itself. newInstance stores
 * only the item's position in CartRepository.products. processArguments reads that position back
 * and hands the item at it to the view model. Done clicks are passed to onUpdateCartClicked.
 */
package co.belvirex.app.cart.modules.quickupdatecartitem

import co.belvirex.app.cart.R
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductDialogFragment
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener

class QuickUpdateCartItemDialogFragment : BaseQuickOpenProductDialogFragment() {

    override val viewModel: QuickUpdateCartItemViewModel by lazy { ViewModelProvider(this).get(QuickUpdateCartItemViewModel::class.java) }

    override fun processArguments() {
        arguments?.let {
            // Bundle.getInt returns 0 when the key is absent, so a missing argument resolves to
            // the first cart item.
            val index = it.getInt("cartItemIndex")
            val cartItem = CartRepository.products[index]
            viewModel.init(cartItem)
        }
    }

    override fun setupView() {
        // The base setup runs first, so the label and click listener set below replace whatever it
        // put on doneButton.
        super.setupView()
        doneButton.text = getString(R.string.update_cart)
        doneButton.setSafeOnClickListener {
            viewModel.onUpdateCartClicked()
        }
    }

    companion object {
        fun newInstance(cartItem: CartItem): BaseQuickOpenProductDialogFragment {
            val newFragment = QuickUpdateCartItemDialogFragment()
            val arguments = Bundle()
            // The position comes from indexOf, which compares by equals. CartRepository.products
            // must still list the item at that position when processArguments reads it.
            arguments.putInt("cartItemIndex", CartRepository.products.indexOf(cartItem))
            newFragment.arguments = arguments
            return newFragment
        }
    }
}
