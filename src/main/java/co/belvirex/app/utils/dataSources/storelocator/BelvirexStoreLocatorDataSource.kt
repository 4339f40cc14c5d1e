/*
 * Takes every option and store from the store-locator integration in the settings, looking the
 * integration up again on each access. When the integration is disabled or missing, the flags read
 * false and the other values are null or empty.
 */
package co.belvirex.app.utils.dataSources.storelocator

import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.storelocator.StoreLocatorIntegration
import co.belvirex.app.models.storeLocator.StorePickupIndicator
import co.belvirex.commondomain.integrations.IntegrationValues
import java.util.Locale

/** The platform's store locator: the stores and options that the "store-locator" integration of the settings lists. */
class BelvirexStoreLocatorDataSource : StoreLocatorDataSource() {

    private val integration get() = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.STORE_LOCATOR) as? StoreLocatorIntegration

    override val isStorePickupEnabled get() = integration?.storePickupEnabled == true
    override val showStoreHours get() = integration?.showStoreHours == true
    override val defaultCountry get() = integration?.defaultCountry
    /**
     * Uses an empty language with the default country as the region, so "US" gives a locale with
     * country US and no language.
     */
    override val defaultLocale: Locale? get() = defaultCountry?.let { Locale("", it) }
    override val markerResName get() = integration?.markerResName
    override val userSearchRadiusMiles get() = integration?.userSearchRadiusMiles
    override val storePickupIndicator: StorePickupIndicator? get() = integration?.storePickupIndicator

    /**
     * Stores marked temporarily closed are left out, and a null flag counts as open.
     */
    override suspend fun allStores(): List<StoreLocation> = integration?.stores.orEmpty().filter { it.temporarilyClosed != true }

    /**
     * Pickup requires an explicit true, so a null flag means no pickup.
     */
    override suspend fun getPickupAvailability(): List<StoreLocation> = allStores().filter { it.supportInStorePickup == true }

    /**
     * Replaces every {handle} in the template with the store's handle, or with an empty string
     * when the store has none; returns null when there is no template.
     */
    override fun storeHoursUrl(store: StoreLocation): String? =
        integration?.storeHoursUrl?.replace("{handle}", store.handle.orEmpty())

    companion object {
        val isEnabled get() = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.STORE_LOCATOR) != null
    }
}
