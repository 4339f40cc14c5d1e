/*
 * Holds a country's code, currency code and symbol, and language list.
 */
package co.belvirex.commondomain.commerce

data class BelvirexCountry(
    val countryCode: String,
    val currencyCode: String,
    val currencySymbol: String,
    val availableLanguages: List<String>
)
