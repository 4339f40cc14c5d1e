/*
 * Shows a gift-with-purchase line in the cart as a product row. ProductViewHolder fills in the
 * variant, image and price. This class then adds the variant title, theme v2 colors, a quantity
 * badge and a permanently disabled increase button. Tapping the row opens the variant through the
 * listener. A decrease tap is posted to the main looper with a delay; it then calls the listener
 * and refreshes the badge. setupView must run on every bind, because the click handlers capture
 * that bind's CartItem.
 */
package co.belvirex.app.cart.utils.viewHolders

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.content.res.ColorStateList
import com.bumptech.glide.RequestManager
import co.belvirex.app.cart.R
import co.belvirex.app.cart.databinding.ItemGwpBinding
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.adapters.ProductViewHolder
import co.belvirex.app.utils.extensions.applyThemedProductImageAspectRatio
import co.belvirex.app.utils.extensions.shopify.getSafeTitle
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.doIfNotNullOrBlank

class GWPItemViewHolder(
    glideManager: RequestManager,
    parent: ViewGroup,
    val listener: CartProductVariantViewHolderListener,
    view: View = parent.inflate(R.layout.item_gwp, false)
): ProductViewHolder(glideManager, view) {

    private val binding = ItemGwpBinding.bind(view)

    /**
     * Hands the row's views to ProductViewHolder under string keys. The map is built once, on
     * first access.
     */
    override val viewsList: Map<String, View> by lazy {
        mapOf(
            "itemPrice" to binding.itemPrice,
            "itemName" to binding.itemName,
            "image" to binding.image,
            "itemDiscount" to binding.itemDiscount,
            "itemSubscription" to binding.subscriptionView
        )
    }

    fun setupView(item: CartViewItem.GWPItem) {
        super.setupVariantView(item.cartItem.product, item.cartItem.variant)
        super.updatePrice(item.cartItem)

        item.cartItem.variant.getSafeTitle().doIfNotNullOrBlank(
            ifNotNull = {
                binding.itemVariant.visible()
                binding.itemVariant.text = it
            }, orElse = {
                binding.itemVariant.gone()
            }
        )
        binding.itemVariant.text = item.cartItem.variant.getSafeTitle()

        // Themes colors
        binding.decreaseItemCount.setColor(themeV2Colors.disabledColor(itemView.context))
        // Both stepper buttons get the disabled color, but only the increase button is really
        // disabled below. Decrease stays clickable.
        binding.addItemCount.setColor(themeV2Colors.disabledColor(itemView.context))
        binding.itemFreeGift.setTextColor(themeV2Colors.primaryTextColor(itemView.context))
        // Tints the drawables attached to the free-gift label, not its text.
        binding.itemFreeGift.compoundDrawableTintList = ColorStateList.valueOf(themeV2Colors.iconsSecondaryColor(itemView.context))
        binding.itemVariant.setTextColor(themeV2Colors.secondaryTextColor(itemView.context))

        showProductCount(item.cartItem)
        removeIncreaseButtonVisibility()
        setupClicks(item.cartItem)
    }

    private fun setupClicks(cartItem: CartItem) {
        itemView.setSafeOnClickListener {
            listener.onProductVariantClicked(cartItem.product, RawIdHelper.rawId(cartItem.variant))
        }

        binding.apply {
            decreaseItemCount.setOnClickListener {
                // Inside this lambda, listener still means the class property. After this
                // declaration, the name means the local lambda, which is what is invoked below.
                val listener = {
                    listener.decreaseItemCount(cartItem)
                    showProductCount(cartItem)
                }
                // The decrement runs RIPPLE_EFFECT_DELAY (300 ms) after the tap. Each tap posts
                // its own action, so two quick taps decrement twice.
                delayClickToShowRippleEffect {
                    listener.invoke()
                }
            }
        }
    }

    override fun setImageAspectRatio() {
        binding.imageCard.applyThemedProductImageAspectRatio()
    }

    internal fun showProductCount(cartItem: CartItem) {
        // Example: a count of 1 hides the badge, while a count of 3 shows "3". A count of zero or
        // below also hides it.
        if (cartItem.count > 1) {
            binding.count.visible()
            binding.count.text = cartItem.count.toString()
        } else {
            binding.count.gone()
        }
    }

    private fun delayClickToShowRippleEffect(action: () -> Unit) {
        // Posting to the main looper keeps the listener call and the badge update on the UI
        // thread.
        Handler(Looper.getMainLooper()).postDelayed({
            action()
        }, RIPPLE_EFFECT_DELAY)
    }

    private fun removeIncreaseButtonVisibility() {
        // The button is dimmed to 0.3 alpha and disabled, so taps on it are ignored.
        binding.addItemCount.alpha = DISABLED_ALPHA_VALUE
        binding.addItemCount.isEnabled = false
    }

}
