package co.belvirex.app.checkout.utils.listeners

/** The review's card payment row: the shopper enters the card (and whether it bills to the shipping address). */
interface CreditCardListener {
    fun onCreditCardClicked()
}
