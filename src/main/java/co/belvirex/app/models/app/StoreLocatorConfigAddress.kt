package co.belvirex.app.models.app

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Address of a store in the store locator settings. */
data class StoreLocatorConfigAddress(
    @Expose @SerializedName("name") val name: String? = null,
    @Expose @SerializedName("line1") val line1: String? = null,
    @Expose @SerializedName("line2") val line2: String? = null,
    @Expose @SerializedName("city") val city: String? = null,
    @Expose @SerializedName("state_code") val stateCode: String? = null,
    @Expose @SerializedName("country_code") val countryCode: String? = null,
    @Expose @SerializedName("zip") val zip: String? = null,
    @Expose @SerializedName("latitude") val latitude: Double? = null,
    @Expose @SerializedName("longitude") val longitude: Double? = null
)
