/*
 * Mutable address holder; every part is nullable, and GeocodeResult.getAddress leaves unmatched
 * parts null.
 */
package co.belvirex.app.address.models

data class Address(
    var formattedAddress: String?,
    var streetName: String?,
    var streetNumber: String?,
    var city:String?,
    var state: String?,
    var province: String?,
    var country: String?,
    var zipCode: String?
)
