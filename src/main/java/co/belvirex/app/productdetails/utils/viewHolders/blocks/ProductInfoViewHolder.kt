/*
 * Fills the top information row from its view item, with colours taken from the app-wide theme
 * rather than from the item. Price and reviews are written by two helpers that the full bind and
 * the payloads share, so a variant change updates only the price and a review load updates only
 * the rating and count. The logo and badge are set only on a full bind.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.graphics.Paint
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.settings.integrations.vendor.ViewAlignment
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockProductInfoBinding
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductInfoViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.setVisible
import com.bumptech.glide.Glide

/** The product's title, its price (the selected variant's) with the compare-at price struck through, its reviews' rating, its vendor's logo and its badge. */
class ProductInfoViewHolder(
    parent: ViewGroup,
) : PDPBlockViewHolder(parent, R.layout.item_block_product_info), PDPPayloadHandler {

    private val binding = ItemBlockProductInfoBinding.bind(itemView)
    /**
     * Captured once per holder when it is created, not read again on each bind.
     */
    private val themeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? ProductInfoViewItem ?: return
        with(binding) {
            productTitleTextView.text = item.productTitle
            productTitleTextView.setTextColor(themeV2Colors.productTitleColor(context))
            productPriceTextView.setTextColor(themeV2Colors.primaryTextColor(context))
            compareAtPriceTextView.setTextColor(themeV2Colors.secondaryTextColor(context))
            // The OR keeps the existing paint flags, so repeating it on a rebind leaves them
            // unchanged.
            compareAtPriceTextView.paintFlags = compareAtPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            reviewsCountTextView.setTextColor(themeV2Colors.secondaryTextColor(context))
            // The logo shows only when it is enabled and present; when hidden, it keeps the
            // gravity and image from any earlier bind.
            vendorLogoImageView.setVisible(item.showVendorLogo && item.vendorLogo != null)
            item.vendorLogo?.takeIf { item.showVendorLogo }?.let { logo ->
                (vendorLogoImageView.layoutParams as LinearLayout.LayoutParams).gravity = when (logo.alignment) {
                    ViewAlignment.CENTER -> Gravity.CENTER_HORIZONTAL
                    ViewAlignment.RIGHT -> Gravity.END
                    else -> Gravity.START
                }
                Glide.with(vendorLogoImageView).load(logo.url).into(vendorLogoImageView)
            }
            // Shown only with text; a colour for which getAsColor gives null keeps the view's
            // previous colour.
            badgeTextView.setVisible(item.productBadge?.text != null)
            item.productBadge?.let { badge ->
                badgeTextView.text = badge.text
                badge.fontColor?.getAsColor()?.let(badgeTextView::setTextColor)
                badge.backgroundColor?.getAsColor()?.let(badgeTextView::setBackgroundColor)
            }
        }
        showPrice(item.price, item.hasDiscount, item.compareAtPrice)
        showReviews(item.showReviews, item.averageRating, item.numberOfReviews)
    }

    override fun handlePayload(payload: PDPPayload) {
        when (payload) {
            is PDPPayload.SelectedProductOptionsChanged -> showPrice(payload.price, payload.hasDiscount, payload.compareAtPrice)
            is PDPPayload.ReviewsLoaded -> showReviews(payload.showReviews, payload.averageRating, payload.numberOfReviews)
            else -> Unit
        }
    }

    private fun showPrice(price: String, hasDiscount: Boolean, compareAtPrice: String) {
        binding.productPriceTextView.text = price
        // The compare-at text is set even while hidden, so it is current if a later payload turns
        // the discount on.
        binding.compareAtPriceTextView.setVisible(hasDiscount)
        binding.compareAtPriceTextView.text = compareAtPrice
    }

    private fun showReviews(showReviews: Boolean, averageRating: Float?, numberOfReviews: Int) {
        binding.reviewsLayout.setVisible(showReviews)
        // A null rating shows as 0 stars. The count is both the plural quantity and the format
        // argument, so 1 picks the singular form with 1 in it.
        binding.ratingBar.rating = averageRating ?: 0f
        binding.reviewsCountTextView.text = context.resources.getQuantityString(R.plurals.product_details_reviews_count, numberOfReviews, numberOfReviews)
    }
}
