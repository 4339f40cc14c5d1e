package co.belvirex.app.utils.extensions

import java.math.BigDecimal

/** The amount formatted in the currently selected currency. */
fun Number.getAsCurrency(): String = BigDecimal(toString()).asCurrency()
