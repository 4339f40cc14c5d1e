/*
 * Shows a favorited product as a selectable row whose card outline and check mark follow the
 * item's isChecked flag. bind stores the item, passes its product and variant to the shared
 * ProductViewHolder setup, then tints a check-mark drawable and styles the card. A checked item
 * gets theme elevation, a brand-colored stroke and a pop-in check mark. An unchecked item gets no
 * elevation, a transparent stroke and a hidden mark. The row click, registered once, forwards
 * whatever item is stored at click time, so clicks do nothing until bind has stored a non-null
 * item.
 */
package co.belvirex.app.cart.utils.viewHolders

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import co.belvirex.app.cart.R
import co.belvirex.app.cart.databinding.ItemAddFavoriteToCartBinding
import co.belvirex.app.cart.utils.listeners.AddFavoriteToCartListener
import co.belvirex.app.cart.utils.pokos.AddFavoriteToCartViewItem
import co.belvirex.app.utils.adapters.ProductViewHolder
import co.belvirex.commonandroid.extensions.setDrawableThemeV2Color
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.helpers.DimensionHelper
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.bumptech.glide.RequestManager

class AddFavoriteToCartViewHolder(
        glideManager: RequestManager,
        parent: ViewGroup,
        private val addFavoriteToCartListener: AddFavoriteToCartListener,
        view: View = parent.inflate(R.layout.item_add_favorite_to_cart)
): ProductViewHolder(glideManager, view) {

    private val binding = ItemAddFavoriteToCartBinding.bind(view)
    /**
     * Last bound item, read lazily by the click listener; stays null until bind runs and again if
     * bind receives null.
     */
    private var item: AddFavoriteToCartViewItem? = null

    companion object {
        /**
         * Each axis scales 1 to 1.5 in 200 ms, then reverses once, so the pop lasts about 400 ms
         * and ends back at scale 1.
         */
        private const val ANIMATION_DURATION = 200L
        private const val ANIMATION_SIZE_FROM = 1f
        private const val ANIMATION_SIZE_TO = 1.5f
    }

    init {
        // Registered once per holder; because it reads item at click time, a recycled holder
        // reports the newly bound item without re-registering.
        itemView.setSafeOnClickListener {
            item?.let {
                addFavoriteToCartListener.onItemClicked(it)
            }
        }
    }

    /**
     * The getter builds a new map on every access, keyed by the names the base holder looks views
     * up by.
     */
    override val viewsList: Map<String, View>
        get() = mutableMapOf(
                "itemPrice" to binding.itemPrices.itemPrice,
                "itemComparePrice" to binding.itemPrices.itemComparePrice,
                "itemName" to binding.itemName,
                "image" to binding.image,
                "soldOut" to binding.soldOut,
                "promoBannerImageOverlay" to binding.promoBannerImageOverlay)

    private fun setItem(value: AddFavoriteToCartViewItem?) {
        item = value
        item?.let {
            // Only a non-null item reaches the base setup, so binding null leaves the previous
            // product views as they were.
            setupVariantView(it.productWithVariantId.product, it.productWithVariantId.variantId)
        }
    }

    fun bind(addFavoriteToCartViewItem: AddFavoriteToCartViewItem?) {
        setItem(addFavoriteToCartViewItem)
        // mutate gives this row its own drawable state, so tinting its layers does not change
        // other drawables loaded from the same resource.
        ContextCompat.getDrawable(itemView.context, R.drawable.action_sq).let { drawable ->
            val checkMarkDrawable = drawable?.mutate() as LayerDrawable
            val rectangle: Drawable = checkMarkDrawable.findDrawableByLayerId(R.id.shape1)
            // Layer shape1 takes the icon color and shape2 takes the page color.
            rectangle.setDrawableThemeV2Color(themeV2Colors.iconsPrimaryColor(itemView.context))

            val rectangle1: Drawable = checkMarkDrawable.findDrawableByLayerId(R.id.shape2)
            rectangle1.setDrawableThemeV2Color(themeV2Colors.pageColor(itemView.context))

            binding.checkmarkImageView.setImageDrawable(checkMarkDrawable)
        }


        // orFalse treats a null item or null isChecked as unchecked, giving zero elevation.
        binding.imageCard.elevation = if (item?.isChecked.orFalse())
            // The theme supplies elevation in dp, converted here to pixels for the card.
            DimensionHelper.convertDpToPixel(themeV2Colors.shadowsElevationDpIfEnabled(itemView.context), itemView.context)
        else 0f

        binding.imageCard.setStrokeColor(
                if (item?.isChecked.orFalse()) {
                    // Runs while the stroke color argument is evaluated, so every bind of a
                    // checked item replays the pop.
                    animateCheckMark()

                    themeV2Colors.brandPrimaryColor(itemView.context)
                } else {
                    // Hidden at once for unchecked items; only the animation start makes it
                    // visible again.
                    binding.checkmarkImageView.setVisible(false)

                    ContextCompat.getColor(itemView.context, android.R.color.transparent)
                }
        )
    }

    private fun animateCheckMark() {
        ObjectAnimator.ofFloat(binding.checkmarkImageView, View.SCALE_X, ANIMATION_SIZE_FROM, ANIMATION_SIZE_TO).apply {
            duration = ANIMATION_DURATION
            repeatCount = 1
            repeatMode = ObjectAnimator.REVERSE
        }.let { scaleXAnimator ->
            ObjectAnimator.ofFloat(binding.checkmarkImageView, View.SCALE_Y, ANIMATION_SIZE_FROM, ANIMATION_SIZE_TO).apply {
                duration = ANIMATION_DURATION
                repeatCount = 1
                repeatMode = ObjectAnimator.REVERSE
            }.let { scaleYAnimator ->
                AnimatorSet().apply {
                    // Both axes run together so the mark grows evenly.
                    play(scaleXAnimator).with(scaleYAnimator)

                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            // Shown only when the scale animation starts, so a checked mark always
                            // appears through the pop.
                            binding.checkmarkImageView.setVisible(true)
                        }
                    })
                }.start()
            }
        }
    }

}
