/*
 * Rebuilds the row's tag chips from scratch on every bind, one TextView per tag in the item's
 * order. A tag's own colours win, and missing ones fall back to the theme's primary text colour
 * and input background colour.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockProductTagsBinding
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductTagsViewItem
import co.belvirex.commonui.helpers.DimensionHelper

/** The product's tags that the block names, and the block's custom tags that the product has, each in its colours. */
class ProductTagsViewHolder(
    parent: ViewGroup,
) : PDPBlockViewHolder(parent, R.layout.item_block_product_tags) {

    private val binding = ItemBlockProductTagsBinding.bind(itemView)

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? ProductTagsViewItem ?: return
        // 4 dp becomes pixels for the screen density, e.g. 8 px at density 2. Chips get twice that
        // as horizontal padding (16 px), and the single amount as vertical padding and end margin.
        val padding = DimensionHelper.convertDpToPixel(PADDING_DP, context).toInt()
        // Clearing first keeps a recycled row from showing the previous product's chips.
        binding.tagsLayout.removeAllViews()
        item.tags.forEach { tag ->
            binding.tagsLayout.addView(TextView(context).apply {
                text = tag.text
                setPadding(padding * 2, padding, padding * 2, padding)
                setTextColor(tag.textColor ?: item.themeV2Colors.primaryTextColor(context))
                setBackgroundColor(tag.backgroundColor ?: item.themeV2Colors.inputBackgroundColor(context))
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { marginEnd = padding }
            })
        }
    }

    private companion object {
        const val PADDING_DP = 4f
    }
}
