/*
 * Builds the order summary section: one "title × count" line per product, then the item count and
 * money lines, with no tap action.
 */
package co.belvirex.app.checkout.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.R
import co.belvirex.app.checkout.utils.listeners.SummaryListener
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/** The order's items and amounts: subtotal, shipping, tax, duties, discounts, gift cards and the total, with the note. */
class SummaryViewHolder(parent: ViewGroup, listener: SummaryListener, themeV2Colors: ThemeV2Colors) :
    CheckoutSectionViewHolder(parent, themeV2Colors) {

    fun bind(item: CheckoutItem.Summary) {
        val context = itemView.context
        // listOfNotNull drops optional lines. Duties, discount and gift card appear only when
        // their value is non-null, and the note only when notes are enabled and it is not blank.
        // itemsCount is passed twice: once to pick the plural form and once as its format
        // argument.
        show(R.string.checkout_summary, item.products.map { "${it.product.title} × ${it.count}" } + listOfNotNull(
            context.resources.getQuantityString(R.plurals.cart_items_count, item.itemsCount, item.itemsCount),
            context.getString(R.string.checkout_subtotal, item.subtotal),
            context.getString(R.string.checkout_shipping_price, item.shipping),
            context.getString(R.string.checkout_tax, item.tax),
            item.totalDuties?.let { context.getString(R.string.checkout_duties, it) },
            item.discountValue?.let { context.getString(R.string.checkout_discount, item.discountCodes, it) },
            item.giftCardValue?.let { context.getString(R.string.checkout_gift_card, it) },
            context.getString(R.string.checkout_total, item.total),
            item.note?.takeIf { item.isNotesFieldEnabled && it.isNotBlank() }
        ))
    }
}
