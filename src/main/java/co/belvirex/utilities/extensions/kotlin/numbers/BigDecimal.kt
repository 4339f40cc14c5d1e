package co.belvirex.utilities.extensions.kotlin.numbers

import java.math.BigDecimal

fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO

/** Zero, or no amount at all. */
fun BigDecimal?.isZero(): Boolean = (this ?: BigDecimal.ZERO).signum() == 0

fun BigDecimal?.isNotZero(): Boolean = !isZero()
