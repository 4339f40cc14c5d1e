package co.belvirex.app.checkout.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.R
import co.belvirex.app.checkout.utils.listeners.CreditCardListener
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/** The card paying the order and its billing address. */
class CreditCardViewHolder(parent: ViewGroup, listener: CreditCardListener, themeV2Colors: ThemeV2Colors) :
    CheckoutSectionViewHolder(parent, themeV2Colors) {

    fun bind(item: CheckoutItem.CardPayment) = show(
        R.string.checkout_payment,
        listOfNotNull(item.card?.let { "•••• ${it.lastFourDigits}" }, item.billingAddress.takeUnless { item.billingEqualsShipping })
    )
}
