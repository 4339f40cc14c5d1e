package co.belvirex.app.models.checkout

/** A gift card paying part of the checkout: the last characters of its code and the amount it pays. */
data class AppliedGiftCard(
    val lastCharacters: String,
    val amountUsed: Money?
)
