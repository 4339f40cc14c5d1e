/*
 * A price as text with its currency code.
 */
package co.belvirex.app.models.checkout

import java.math.BigDecimal

data class Money(
    val amount: String,
    val currencyCode: String?
) {
    /**
     * Text that does not parse reads as zero.
     */
    val amountAsDecimal: BigDecimal
        get() = amount.toBigDecimalOrNull() ?: BigDecimal.ZERO
}
