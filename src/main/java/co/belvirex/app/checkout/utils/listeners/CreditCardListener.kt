package co.belvirex.app.checkout.utils.listeners

/** The review's card payment row (it asks its host for nothing yet). */
interface CreditCardListener
