/*
 * Supplies a country for the device as a nullable string.
 */
package co.belvirex.app.address.utils.datasources.telephony

interface TelephonyDataSourceInterface {
    fun getLocalCountry(): String?
}
