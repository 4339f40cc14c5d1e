/*
 * Shows the buy controls for the product in one list row. Click handlers are set once in init and
 * only forward to the page listener, so rebinding never stacks listeners. Text, theme and Shop Pay
 * visibility come from the full bind. showAvailability sets three views together, on the full bind
 * and again whenever a payload carries a new availability.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ViewAddToCartSectionBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.enums.ProductAvailabilityType
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PaymentViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme

/**
 * The add-to-cart section as a block: the add button (the block's title) while the selected variant is for sale, else
 * sold out, with "notify me when available" where the store offers it; and the Shop Pay button where it is on.
 */
class PaymentViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener,
) : PDPBlockViewHolder(parent, R.layout.view_add_to_cart_section), PDPPayloadHandler {

    private val binding = ViewAddToCartSectionBinding.bind(itemView)

    init {
        binding.productDetailAddToCartButton.setSafeOnClickListener { listener.addToCart() }
        binding.notifyWhenAvailableButton.setSafeOnClickListener { listener.notifyWhenAvailable() }
        binding.productDetailShopPayButton.setSafeOnClickListener { listener.checkoutWithShopPay() }
    }

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? PaymentViewItem ?: return
        with(binding) {
            productDetailAddToCartButton.text = item.addToBagButtonText
            productDetailAddToCartButton.applyPrimaryTheme(item.themeV2Colors)
            // The notify and Shop Pay labels are fixed resources, not taken from the item.
            notifyWhenAvailableButton.setText(R.string.product_details_notify_when_available)
            productDetailShopPayButton.setVisible(item.enableShopPayButton)
            shopPayText.setText(R.string.product_details_shop_pay)
            shopPayText.setTextColor(item.themeV2Colors.primaryTextColor(context))
        }
        showAvailability(item.productAvailability)
    }

    override fun handlePayload(payload: PDPPayload) {
        // A payload with no availability leaves the buttons as they were.
        if (payload is PDPPayload.SelectedProductOptionsChanged) payload.productAvailabilityType?.let(::showAvailability)
    }

    /**
     * Exactly one of add-to-cart and sold-out shows, and the notify button appears only next to
     * sold-out. SOLD_OUT shows sold-out alone; NOTIFY_WHEN_AVAILABLE shows sold-out plus notify.
     */
    private fun showAvailability(availability: ProductAvailabilityType) {
        binding.productDetailAddToCartButton.setVisible(availability == ProductAvailabilityType.AVAILABLE)
        binding.productDetailSoldOut.setVisible(availability != ProductAvailabilityType.AVAILABLE)
        binding.notifyWhenAvailableButton.setVisible(availability == ProductAvailabilityType.NOTIFY_WHEN_AVAILABLE)
    }
}
