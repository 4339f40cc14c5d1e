/*
 * One geocoding address component with short and long names and type tags;
 * GeocodeResult.getAddress routes its value by the first tag.
 */
package co.belvirex.app.address.models.googleplace.geocode

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GeocodeAddressComponents(
    @SerializedName("short_name")
    @Expose
    var shortValue: String,
    @SerializedName("long_name")
    @Expose
    var longValue: String,
    @SerializedName("types")
    @Expose
    var types: List<String>
)
