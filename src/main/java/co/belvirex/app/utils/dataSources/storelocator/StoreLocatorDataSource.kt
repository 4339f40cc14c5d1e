package co.belvirex.app.utils.dataSources.storelocator

import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.models.storeLocator.StorePickupIndicator
import java.util.Locale

/** A source of the merchant's stores and of its store-locator options. */
abstract class StoreLocatorDataSource {
    abstract val isStorePickupEnabled: Boolean
    abstract val showStoreHours: Boolean
    abstract val defaultCountry: String?
    abstract val defaultLocale: Locale?
    abstract val markerResName: String?
    abstract val userSearchRadiusMiles: Int?
    abstract val storePickupIndicator: StorePickupIndicator?

    abstract suspend fun allStores(): List<StoreLocation>

    /** The stores where the cart's items can be picked up. */
    abstract suspend fun getPickupAvailability(): List<StoreLocation>

    abstract fun storeHoursUrl(store: StoreLocation): String?
}
