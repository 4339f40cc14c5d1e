/*
 * Fills the payment section with the card's last four digits, or an add-card prompt, plus the
 * billing address when it differs; a tap always calls onCreditCardClicked.
 */
package co.belvirex.app.checkout.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.R
import co.belvirex.app.checkout.utils.listeners.CreditCardListener
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/** The card paying the order and its billing address; a tap enters the card. */
class CreditCardViewHolder(parent: ViewGroup, private val listener: CreditCardListener, themeV2Colors: ThemeV2Colors) :
    CheckoutSectionViewHolder(parent, themeV2Colors) {

    /**
     * The address drops out when billingEqualsShipping is true or it is null or blank; a card
     * ending 4242 billed to the shipping address gives one line, "•••• 4242".
     */
    fun bind(item: CheckoutItem.CardPayment) = show(
        R.string.checkout_payment,
        listOfNotNull(
            item.card?.let { "•••• ${it.lastFourDigits}" } ?: itemView.context.getString(R.string.checkout_add_card),
            item.billingAddress.takeUnless { item.billingEqualsShipping || it.isNullOrBlank() }
        ),
        listener::onCreditCardClicked
    )
}
