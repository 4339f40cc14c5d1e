/*
 * Fills the installment text and the vendor logo from the view item on a full bind, and swaps only
 * the text when the selected options change. The logo is hidden when the item has no drawable
 * resource, but its content description is set from the vendor name either way.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockInstallmentProviderBinding
import co.belvirex.app.productdetails.utils.pokos.viewitems.InstallmentProviderViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.commonandroid.extensions.view.setVisible

/** What paying the selected variant's price in installments with the block's service comes to, with the service's logo. */
class InstallmentProviderViewHolder(
    parent: ViewGroup,
) : PDPBlockViewHolder(parent, R.layout.item_block_installment_provider), PDPPayloadHandler {

    private val binding = ItemBlockInstallmentProviderBinding.bind(itemView)

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? InstallmentProviderViewItem ?: return
        binding.installmentTextView.text = item.text
        binding.installmentTextView.setTextColor(item.themeV2Colors.secondaryTextColor(context))
        binding.vendorLogoImageView.setVisible(item.vendorLogoRes != null)
        item.vendorLogoRes?.let(binding.vendorLogoImageView::setImageResource)
        binding.vendorLogoImageView.contentDescription = item.vendorName
    }

    override fun handlePayload(payload: PDPPayload) {
        // Only the text follows the new variant; colour, logo and description stay as the last
        // full bind left them.
        if (payload is PDPPayload.SelectedProductOptionsChanged) binding.installmentTextView.text = payload.installmentPaymentText
    }
}
