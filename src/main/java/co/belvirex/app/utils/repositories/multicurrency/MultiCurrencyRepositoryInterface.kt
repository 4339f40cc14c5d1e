/*
 * Country and currency choice for stores that sell in several currencies. It lists the available
 * countries, reports and updates the selected country and currency, checks them against the
 * defaults, and formats an amount in a given currency code.
 */
package co.belvirex.app.utils.repositories.multicurrency

import co.belvirex.commondomain.commerce.BelvirexCountry
import java.math.BigDecimal

interface MultiCurrencyRepositoryInterface {
    fun isEnabled(): Boolean
    fun getAvailableCountries(): List<BelvirexCountry>
    fun init()
    fun getCurrentSelectedCurrency(): String
    fun getCurrentSelectedCountry(): String
    fun updateSelectedCountry(belvirexCountry: BelvirexCountry)
    fun resetApplication()
    fun isSelectedCurrencyCodeUSD(): Boolean
    fun isSelectedCurrencyDefault(): Boolean
    fun isCountryDefault(countryCode: String): Boolean
    fun formatCurrency(value: BigDecimal, currencyCode: String): String
}
