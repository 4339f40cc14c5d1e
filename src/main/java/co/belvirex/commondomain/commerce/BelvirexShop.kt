/*
 * Holds a shop's name, countries, optional domain and metafields, and resolves country codes
 * against the supported countries through a map built at construction.
 */
package co.belvirex.commondomain.commerce

data class BelvirexShop(
    val name: String,
    val defaultCountry: BelvirexCountry,
    val supportedCountries: List<BelvirexCountry>,
    val domainUrl: String?,
    val metafieldMap: Map<String, Map<String, String>> = mapOf()
) {

    /**
     * On duplicate country codes, toMap keeps the last country.
     */
    private val supportedCountriesMap = supportedCountries
        .map { it.countryCode to it }
        .toMap()

    /**
     * Exact, case-sensitive match; unlisted codes give null.
     */
    fun getCountry(countryCode: String): BelvirexCountry? = supportedCountriesMap[countryCode]

    companion object {
        const val DEFAULT_LANGUAGE_ISO_CODE = "EN"
        const val DEFAULT_COUNTRY_ISO_CODE = "US"
        const val DEFAULT_CURRENCY_ISO_CODE = "USD"
        const val DEFAULT_CURRENCY_SYMBOL = "$"
    }
}
