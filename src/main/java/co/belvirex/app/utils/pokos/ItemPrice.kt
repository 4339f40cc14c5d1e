/*
 * Pairs a current price with an original one, plus an optional promo banner config, and formats
 * either price as a currency string.
 */
package co.belvirex.app.utils.pokos

import co.belvirex.app.models.promobanner.PromoBannerConfig
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.utilities.extensions.kotlin.numbers.isGreaterThan
import java.math.BigDecimal

data class ItemPrice(
    val currentPrice: BigDecimal,
    val originalPrice: BigDecimal,
    val promoBannerConfig: PromoBannerConfig? = null
) {

    /**
     * True when the original price exceeds the current one, e.g. 20 against 15.
     */
    fun hasDiscount(): Boolean {
        return originalPrice.isGreaterThan(currentPrice)
    }

    fun currentPriceAsCurrency(): String {
        return currentPrice.asCurrency()
    }

    fun originalPriceAsCurrency(): String {
        return originalPrice.asCurrency()
    }
}
