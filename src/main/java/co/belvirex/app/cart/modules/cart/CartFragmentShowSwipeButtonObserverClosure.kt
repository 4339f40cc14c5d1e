/*
 * Provides the swipe buttons for cart rows through the SwipeHelper hook. Only PRODUCT and GWP_ITEM
 * rows get buttons: always a delete button, plus a favorite toggle when showFavoriteSwipeButton is
 * set. The constructor forces activity and view with !!, so both must be non-null.
 */
package co.belvirex.app.cart.modules.cart

import android.content.res.ColorStateList

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.cart.R
import co.belvirex.app.cart.utils.enums.CartAdapterEnum
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.commonui.customviews.SwipeButton
import co.belvirex.commonui.helpers.SwipeHelper
import co.belvirex.utilities.extensions.kotlin.orFalse

/**
 * Swipe helper used for the cart recyclerview
 */
class CartFragmentShowSwipeButtonObserverClosure(
    private val cartFragment: CartFragment,
    private val showFavoriteSwipeButton: Boolean,
    activity: FragmentActivity?,
    view: RecyclerView?,
    swipeWidth: Float,
) : SwipeHelper(activity!!, view!!, swipeWidth) {

    /**
     * Fills buffer with delete first and then favorite, and leaves it untouched for other view
     * types.
     */
    override fun instantiateSwipeButton(viewHolder: RecyclerView.ViewHolder, buffer: MutableList<SwipeButton>) {
        val position = viewHolder.bindingAdapterPosition

        // View types are matched against CartAdapterEnum ordinals, so the adapter must use those
        // ordinals as its view type values.
        if(viewHolder.itemViewType != CartAdapterEnum.PRODUCT.ordinal
            && viewHolder.itemViewType != CartAdapterEnum.GWP_ITEM.ordinal) {
            return
        }

        // If items() is not a List, or the position is out of range (for example -1 for
        // NO_POSITION), cartItem is null and the row counts as not favorited.
        val cartItem = (cartFragment.adapter.items() as? List<CartViewItem>)?.getOrNull(position)

        val deleteButton = SwipeButton(
            context = cartFragment.requireContext(),
            icon = R.drawable.ic_trash,
            themeV2Colors = cartFragment.themeV2Colors,
            clickListener = CartFragmentShowSwipeButtonObserverInstantiateSwipeButtonClosure1x1(cartFragment)
        )

        buffer.add(deleteButton)

        if (showFavoriteSwipeButton) {
            // Product and GWPItem read isFavorited, with null counting as false.
            val isFavorite = when (cartItem) {
                is CartViewItem.Product -> cartItem.cartItem.isFavorited.orFalse()
                is CartViewItem.GWPItem -> cartItem.cartItem.isFavorited.orFalse()
                else -> false
            }

            // A favorited item gets the filled heart in the favorites color, and any other item
            // gets the unfilled heart in the primary icon color.
            val shareButton = SwipeButton(
                context = cartFragment.requireContext(),
                icon = if (isFavorite) R.drawable.ic_heart_filled else R.drawable.ic_heart_unfilled,
                themeV2Colors = cartFragment.themeV2Colors,
                swipeButtonColor = if (isFavorite) ColorStateList.valueOf(cartFragment.themeV2Colors.favoritesColor(cartFragment.requireContext())) else ColorStateList.valueOf(cartFragment.themeV2Colors.iconsPrimaryColor(cartFragment.requireContext())),
                clickListener = CartFragmentShowSwipeButtonObserverInstantiateSwipeButtonClosure1x2(cartFragment)
            )

            buffer.add(shareButton)
        }
    }
}
