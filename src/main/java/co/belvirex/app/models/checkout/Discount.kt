/*
 * Models a discount as either automatic or code-based, both sharing a nullable code and BigDecimal
 * value.
 */
package co.belvirex.app.models.checkout

import java.math.BigDecimal

sealed class Discount(
    open val code: String?,
    open val value: BigDecimal?,
    open val applicable: Boolean? = null,
) {
    /**
     * Never passes applicable to the base class, so its applicable stays null; custom defaults to
     * false.
     */
    data class AutomaticDiscount(
        override val code: String?,
        override val value: BigDecimal?,
        val custom: Boolean = false
    ) : Discount(code = code, value = value)

    data class CodeDiscount(
        override val code: String?,
        override val value: BigDecimal?,
        override val applicable: Boolean?
    ) : Discount(code = code, value = value, applicable = applicable)
}
