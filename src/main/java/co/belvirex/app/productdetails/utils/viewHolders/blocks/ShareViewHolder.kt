/*
 * Binds the share button on each block change. It sets the label, the text colour, a background
 * tint from the page colour and an outline in the dividing-lines colour. It then sets a click
 * handler that passes the block's shareMessage to the page listener.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.content.res.ColorStateList
import android.view.ViewGroup
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockShareBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ShareViewItem
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener

/** The share button: it shares the block's message (the product's name and web address). */
class ShareViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener,
) : PDPBlockViewHolder(parent, R.layout.item_block_share) {

    private val binding = ItemBlockShareBinding.bind(itemView)

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? ShareViewItem ?: return
        with(binding.shareButton) {
            setText(R.string.product_details_share)
            setTextColor(item.themeV2Colors.primaryTextColor(context))
            backgroundTintList = ColorStateList.valueOf(item.themeV2Colors.pageColor(context))
            strokeColor = ColorStateList.valueOf(item.themeV2Colors.dividingLinesColor(context))
            // The handler is replaced on every bind, so a recycled holder shares the message of
            // the block it now shows, not the one it showed before.
            setSafeOnClickListener { listener.share(item.shareMessage) }
        }
    }
}
