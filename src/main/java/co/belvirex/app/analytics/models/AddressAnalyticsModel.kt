/*
 * Holds an address's city, province, country and postal code, each possibly null.
 */
package co.belvirex.app.analytics.models

data class AddressAnalyticsModel(
    val city: String?,
    val province: String?,
    val provinceCode: String?,
    val country: String?,
    val countryCode: String?,
    val zip: String?
)
