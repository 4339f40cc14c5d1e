/*
 * Renders an HTML description under a title and makes the title behave according to the block's
 * DisplayMethod. The expanded flag is kept on the view item, so each bind restores the open or
 * closed state from it. The title listener is replaced on every bind and acts on that bind's item.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockProductDescriptionBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductDescriptionViewItem
import co.belvirex.app.productdetailsmodels.models.blocks.DisplayMethod
import co.belvirex.commonandroid.extensions.strings.fromHtml
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible

/**
 * The product's description under the block's title: shown in the page, behind the title (a tap opens and closes it),
 * or on the description screen that a tap on the title opens.
 */
class ProductDescriptionViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener,
) : PDPBlockViewHolder(parent, R.layout.item_block_product_description) {

    private val binding = ItemBlockProductDescriptionBinding.bind(itemView)

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? ProductDescriptionViewItem ?: return
        with(binding) {
            descriptionTitleTextView.text = item.title
            descriptionTitleTextView.setTextColor(item.themeV2Colors.primaryTextColor(context))
            // The HTML is parsed on every bind, even when the text stays hidden or only the title
            // is used.
            descriptionTextView.text = item.description.fromHtml()
            descriptionTextView.setTextColor(item.themeV2Colors.secondaryTextColor(context))
            descriptionTextView.setVisible(item.displayMethod == DisplayMethod.INLINE || item.displayMethod == DisplayMethod.EXPANDABLE && item.expanded)
            descriptionTitleTextView.setSafeOnClickListener {
                when (item.displayMethod) {
                    // The raw description is handed over, not the parsed text shown here.
                    DisplayMethod.NEW_PAGE -> listener.openDescription(item.title, item.description)
                    DisplayMethod.EXPANDABLE -> {
                        // Toggling changes only the item and this view, with no adapter
                        // notification.
                        item.expanded = !item.expanded
                        descriptionTextView.setVisible(item.expanded)
                    }
                    DisplayMethod.INLINE -> Unit
                }
            }
        }
    }
}
