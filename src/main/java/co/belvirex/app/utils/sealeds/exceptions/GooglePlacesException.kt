/*
 * Sealed Google Places errors for place search and address geocoding; each case passes its default
 * or given message up to Exception.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class GooglePlacesException(message: String) : Exception(message) {

    data class SearchPlacesException(
        override val message: String = "Failed to search places",
    ) : GooglePlacesException(message)

    data class GeocodeAddressException(
        override val message: String = "Failed to geocode address",
    ) : GooglePlacesException(message)
}
