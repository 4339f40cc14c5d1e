package co.belvirex.app.utils.extensions

import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import java.math.BigDecimal

/** The amount formatted in the currently selected currency. */
fun BigDecimal.asCurrency(): String = MultiCurrencyRepository.formatWithSelectedCurrency(this)

@JvmName("asCurrencyOrNull")
fun BigDecimal?.asCurrency(): String? = this?.asCurrency()
