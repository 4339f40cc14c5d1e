/*
 * Holds a comparison price with its prefix and description text.
 */
package co.belvirex.app.utils.pokos

import java.math.BigDecimal

data class PriceCompareAt(
    val prefix: String,
    val description: String,
    val price: BigDecimal
)
