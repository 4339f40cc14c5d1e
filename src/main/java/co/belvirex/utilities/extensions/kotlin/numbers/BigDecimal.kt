package co.belvirex.utilities.extensions.kotlin.numbers

import java.math.BigDecimal

fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO

fun BigDecimal.isZero(): Boolean = signum() == 0
