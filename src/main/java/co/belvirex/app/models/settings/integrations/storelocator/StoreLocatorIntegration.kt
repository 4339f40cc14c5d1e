package co.belvirex.app.models.settings.integrations.storelocator

import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.models.storeLocator.StorePickupIndicator
import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.SerializedName

/** The store locator integration from the app settings. */
class StoreLocatorIntegration : Integration() {
    @SerializedName("storePickupEnabled") val storePickupEnabled: Boolean = false
    @SerializedName("showStoreHours") val showStoreHours: Boolean = false
    @SerializedName("defaultCountry") val defaultCountry: String? = null
    @SerializedName("markerResName") val markerResName: String? = null
    @SerializedName("userSearchRadiusMiles") val userSearchRadiusMiles: Int? = null
    @SerializedName("storeHoursUrl") val storeHoursUrl: String? = null
    @SerializedName("stores") val stores: List<StoreLocation>? = null
    /** How a cart item names its pickup store (each store's inventory indicator), and its value when none is chosen. */
    @SerializedName("storePickupIndicator") val storePickupIndicator: StorePickupIndicator? = null
}
