/*
 * Flattens one Gson-parsed geocoding result into an Address, choosing each field by a component's
 * first type; state and province take long names, the rest take short names.
 */
package co.belvirex.app.address.models.googleplace.geocode

import co.belvirex.app.address.models.Address

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GeocodeResult(
    @SerializedName("formattedAddress")
    @Expose
    var formattedAddress: String,
    @SerializedName("address_components")
    @Expose
    var addressComponents: List<GeocodeAddressComponents>
) {
    fun getAddress() : Address {
        var streetName: String? = null
        var streetNumber: String? = null
        var zipCode: String? = null
        var city: String? = null
        var state: String? = null
        var province: String? = null
        var country: String? = null
        var subLocality: String? = null

        // Later components overwrite earlier ones mapped to the same field, and fields that are
        // never matched stay null.
        addressComponents.forEach {
            val shortValue = it.shortValue
            val longValue = it.longValue

            // Searches all types, not just the first, and keeps the value apart so it is used only
            // as the city fallback.
            if(it.types.contains("sublocality")) {
                subLocality = shortValue
            }

            // Only the first type is matched; an empty list gives null and hits no branch. Types
            // ["locality", "political"] set city, but ["political", "locality"] set streetName.
            when(it.types.firstOrNull()) {
                "postal_code" -> zipCode = shortValue
                "locality", "postal_town" -> city = shortValue
                "street_number", "premise" -> streetNumber = shortValue
                "route", "political" -> streetName = shortValue
                "administrative_area_level_1" -> state = longValue
                "administrative_area_level_2" -> province = longValue
                "country" -> country = shortValue
            }
        }

        return Address(
            formattedAddress = formattedAddress,
            streetName = streetName,
            streetNumber = streetNumber,
            zipCode = zipCode,
            // Falls back to the sublocality when no locality or postal town was found
            city = city ?: subLocality,
            state = state,
            province = province,
            country = country
        )

    }
}
