/*
 * Shows the subscription block's text in the theme's primary text colour and ignores a block of
 * any other type.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockSubscriptionBinding
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.SubscriptionViewItem

/** What subscribing to the product offers (its selling plans). */
class SubscriptionViewHolder(
    parent: ViewGroup,
) : PDPBlockViewHolder(parent, R.layout.item_block_subscription) {

    private val binding = ItemBlockSubscriptionBinding.bind(itemView)

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? SubscriptionViewItem ?: return
        // Both text and colour are replaced on every bind, so a recycled holder keeps nothing from
        // the block it showed before.
        binding.subscriptionView.text = item.text
        binding.subscriptionView.setTextColor(item.themeV2Colors.primaryTextColor(context))
    }
}
