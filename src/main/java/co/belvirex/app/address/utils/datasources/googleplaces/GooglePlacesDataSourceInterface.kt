/*
 * Defines a contract for place search and geocoding in which results arrive through callbacks
 * rather than return values, and each call returns a handle that cancels it; isEnabled tells
 * whether lookups can be made.
 */
package co.belvirex.app.address.utils.datasources.googleplaces

import co.belvirex.app.address.models.Address
import co.belvirex.app.address.models.googleplace.autocomplete.GooglePlace
import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest

interface GooglePlacesDataSourceInterface {
    fun isEnabled(): Boolean

    fun searchPlaces(
        query: String,
        onSuccess: (List<GooglePlace>) -> Unit,
        onError: (Exception) -> Unit
    ): CancellableRequest

    fun geocode(
        addressName: String,
        onSuccess: (Address?) -> Unit,
        onError: (Exception) -> Unit
    ): CancellableRequest
}
