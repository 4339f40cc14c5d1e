/*
 * Shows the payment type as one readable line under the payment title, with no tap action.
 */
package co.belvirex.app.checkout.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.R
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem

/** The payment method chosen in the cart. */
class PaymentViewHolder(parent: ViewGroup) : CheckoutSectionViewHolder(parent, null) {

    /**
     * A constant named BANK_TRANSFER becomes "Bank transfer": underscores turn to spaces, it is
     * lowercased, then its first letter is capitalized.
     */
    fun bind(item: CheckoutItem.Payment) =
        show(R.string.checkout_payment, listOf(item.paymentType.name.replace('_', ' ').lowercase().replaceFirstChar(Char::uppercase)))
}
