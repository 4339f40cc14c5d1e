/*
 * Gson root of a geocoding response, wrapping the list of GeocodeResult entries from results.
 */
package co.belvirex.app.address.models.googleplace.geocode

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GeocodeResponse(
    @SerializedName("results")
    @Expose
    var results: List<GeocodeResult>
)
