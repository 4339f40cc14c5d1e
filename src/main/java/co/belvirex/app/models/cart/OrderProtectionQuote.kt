/*
 * Pairs an order protection premium amount with an optional quote identifier.
 */
package co.belvirex.app.models.cart

data class OrderProtectionQuote(
    val premiumAmount: Float,
    val quoteId: String?
)
