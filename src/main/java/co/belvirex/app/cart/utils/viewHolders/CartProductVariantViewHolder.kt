/*
 * Renders one cart line: product and price through the base holder, the variant title, a quantity
 * badge and the plus and minus buttons. setupView must run on every bind, because it re-registers
 * click handlers that capture the current CartItem. A plus or minus tap updates the plus button's
 * enabled state at once from count plus or minus one, then after a 300 ms delay calls the listener
 * and redraws the badge. The per-product cap is 2 when ShopifyStoreRepository.isDoseOfColors()
 * returns true and Int.MAX_VALUE otherwise.
 */
package co.belvirex.app.cart.utils.viewHolders

import android.content.res.ColorStateList
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import co.belvirex.app.cart.R
import co.belvirex.app.cart.databinding.ItemProductBinding
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.adapters.ProductViewHolder
import co.belvirex.app.utils.extensions.shopify.getSafeTitle
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.doIfNotNullOrBlank
import com.bumptech.glide.RequestManager

class CartProductVariantViewHolder(
        glideManager: RequestManager,
        parent: ViewGroup,
        private val listener: CartProductVariantViewHolderListener,
        view: View = parent.inflate(R.layout.item_product)
) : ProductViewHolder(glideManager, view) {

    private val binding = ItemProductBinding.bind(view)

    /**
     * Built once on first access, which holds because binding never changes for this holder.
     */
    override val viewsList: Map<String, View> by lazy {
        mapOf(
                "itemPrice" to binding.itemPrices.itemPrice,
                "itemComparePrice" to binding.itemPrices.itemComparePrice,
                "itemName" to binding.itemName,
                "image" to binding.image,
                "itemDiscount" to binding.itemDiscount,
                "itemSubscription" to binding.subscriptionView)
    }

    fun setupView(item: CartViewItem.Product) {
        val cartItem = item.cartItem

        super.setupVariantView(cartItem.product, cartItem.variant)
        super.updatePrice(cartItem)

        with(binding) {
            itemName.setTextColor(themeV2Colors.productTitleColor(itemView.context))

            // A null or blank variant title hides the variant line; any other title shows it.
            cartItem.variant.getSafeTitle().doIfNotNullOrBlank(
                    { title ->
                        itemVariant.visible()
                        itemVariant.text = title
                    },
                    { itemVariant.gone() }
            )
            itemVariant.text = cartItem.variant.getSafeTitle()
            itemVariant.setTextColor(themeV2Colors.secondaryTextColor(itemVariant.context))

            decreaseItemCount.setColorFilter(themeV2Colors.iconsPrimaryColor(itemView.context))
            addItemCount.setColorFilter(themeV2Colors.iconsPrimaryColor(itemView.context))
            itemDiscount.setTextColor(themeV2Colors.secondaryTextColor(itemView.context))
        }

        // Runs after the styling so the badge and plus button reflect the current count.
        showProductCount(cartItem)
        setupClicks(cartItem)
        updateIncreaseButtonVisibility(cartItem.count)
    }

    private fun setupClicks(cartItem: CartItem) {
        itemView.setSafeOnClickListener {
            // The variant is passed as a raw id from RawIdHelper, not as the variant object.
            listener.onProductVariantClicked(cartItem.product, RawIdHelper.rawId(cartItem.variant))
        }

        binding.decreaseItemCount.setOnClickListener {
            // Example: a count of 2 re-checks with 1, which is below any cap, so plus turns
            // enabled before the listener runs.
            updateIncreaseButtonVisibility(cartItem.count - 1)
            delayClickToShowRippleEffect {
                listener.decreaseItemCount(cartItem)
                // The badge is redrawn from cartItem.count as it reads once the listener has
                // returned.
                showProductCount(cartItem)
            }
        }

        binding.addItemCount.setOnClickListener {
            // Example: with a cap of 2 and a count of 1, the check uses 2, so 2 < 2 is false and
            // plus is disabled at once.
            updateIncreaseButtonVisibility(cartItem.count + 1)
            delayClickToShowRippleEffect {
                listener.increaseItemCount(cartItem)
                showProductCount(cartItem)
            }
        }
    }

    private val maxItemsPerProduct: Int
        get() = when (ShopifyStoreRepository.isDoseOfColors()) {
            true -> 2
            false -> Int.MAX_VALUE
        }

    private fun showProductCount(cartItem: CartItem) {
        // A count of 1 or less hides the badge; only 2 or more shows a number.
        if (cartItem.count > 1) {
            with(binding.count) {
                visible()
                text = cartItem.count.toString()
                setTextColor(themeV2Colors.primaryTextColor(context))
                backgroundTintList = ColorStateList.valueOf(themeV2Colors.skeletonColor(context))
            }
        } else {
            binding.count.gone()
        }
    }

    // Runs the action a bit later so the ripple effect of the click stays visible
    private fun delayClickToShowRippleEffect(action: () -> Unit) {
        // Handler() binds to the calling thread's looper, so the action runs on the thread that
        // handled the click, 300 ms later.
        Handler().postDelayed({ action.invoke() }, 300)
    }

    private fun updateIncreaseButtonVisibility(itemsCount: Int) {
        with(binding.addItemCount) {
            // Example: with the cap at 2, a count of 1 gives full alpha and enabled; a count of 2
            // gives 0.3 alpha and disabled.
            val isEnabled = itemsCount < maxItemsPerProduct
            this.alpha = if (isEnabled) 1f else 0.3f
            this.isEnabled = isEnabled
        }
    }
}
