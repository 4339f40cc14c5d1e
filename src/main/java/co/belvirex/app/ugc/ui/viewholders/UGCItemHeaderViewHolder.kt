/*
 * Binds the header row of a UGC list, showing a message shared across the app tinted with the
 * item's theme secondary text color.
 */
package co.belvirex.app.ugc.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import co.belvirex.app.ugc.databinding.ItemUgcHeaderBinding
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.commondomain.models.ugc.UGCItem
import co.belvirex.commonui.viewholders.BaseViewHolder

class UGCItemHeaderViewHolder(
    parent: ViewGroup,
    private val inflater: LayoutInflater = LayoutInflater.from(parent.context),
    private val binding: ItemUgcHeaderBinding = ItemUgcHeaderBinding.inflate(inflater, parent, false),
) : BaseViewHolder<UGCItem>(
    binding.root
) {

    override fun bind(item: UGCItem) {
        // Any other UGCItem subtype is ignored, leaving the row's previous text and color
        // unchanged.
        if (item !is UGCItem.Header) return

        val context = binding.root.context

        // The text comes from the repository object, not from the item.
        binding.headerTextView.text = ShopifyStoreRepository.foursixtyHeaderMessage
        binding.headerTextView.setTextColor(item.themeV2Colors.secondaryTextColor(context))

    }
}
