/*
 * Records one line item discount: a required type, plus an optional title, code and amount.
 */
package co.belvirex.commondomain.pokos.customblock

import java.math.BigDecimal

data class LineItemDiscounts (
    val type: String,
    val title: String?,
    val code: String?,
    val amount: BigDecimal?
)
