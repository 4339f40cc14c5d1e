/*
 * Binds one selectable gift product cell. A tap on the cell reports the item to onItemSelected.
 * The image loads through Glide and is clipped to its outline. A locked item shows the threshold
 * amount that unlocks it, and a selected item shows a highlight view. bind returns that
 * highlight's background after stroking it, or null when the background is not a GradientDrawable.
 */
package co.belvirex.app.cart.utils.viewHolders

import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.cart.R
import co.belvirex.app.cart.databinding.ItemGiftProductBinding
import co.belvirex.app.cart.utils.pokos.GiftProductItem
import co.belvirex.app.utils.extensions.applyThemedProductImageAspectRatio
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.app.utils.extensions.setImageScale
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.helpers.DimensionHelper
import com.bumptech.glide.RequestManager

class GiftProductItemViewHolder(
    private val glideManager: RequestManager,
    private val binding: ItemGiftProductBinding,
    private val onItemSelected: (GiftProductItem) -> Unit,
    private val themeV2Colors: ThemeV2Colors
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: GiftProductItem): GradientDrawable? {
        val context = binding.root.context
        binding.root.setSafeOnClickListener {
            onItemSelected(item)
        }

        setupImage(item.imageUrl)

        binding.productDescription.text = item.description

        // The lock label uses the modal background color, formatted through asCurrency.
        if (item.locked) {
            binding.productLocked.visible()
            binding.productLocked.text = context.getString(R.string.locked_unlock_at, item.thresholdAmount.asCurrency())
            binding.productLocked.setTextColor(themeV2Colors.modalBackgroundColor(context))
        } else {
            binding.productLocked.gone()
        }

        // Only visibility changes with selection, so the highlight is configured for every item.
        binding.productSelected.setVisible(item.selected)

        // The stroke is set on every bind: 1 dp converted to pixels, truncated by toInt, in the
        // brand primary color.
        return (binding.productSelected.background as? GradientDrawable)?.apply {
            setStroke(
                DimensionHelper.convertDpToPixel(1f, itemView.context).toInt(),
                themeV2Colors.brandPrimaryColor(itemView.context)
            )
        }
    }

    private fun setupImage(imageUrl: String?) {
        binding.productImage.let {
            it.setUrlWithOwner(glideManager, imageUrl)
            it.applyThemedProductImageAspectRatio()
            it.setImageScale()
            // Clipping to the outline keeps the image inside the view's outline shape.
            it.clipToOutline = true
        }
    }
}
