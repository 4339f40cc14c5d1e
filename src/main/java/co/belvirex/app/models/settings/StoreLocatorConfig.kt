/*
 * Gson-mapped store settings that convert into a StoreLocation, combining the nested address
 * fields with the store-level phone, pickup, closure, code and handle values.
 */
package co.belvirex.app.models.settings

import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.models.app.StoreLocatorConfigAddress
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StoreLocatorConfig(
    @Expose
    @SerializedName("support_in_store_pickup")
    val supportInStorePickup: Boolean? = null,

    @Expose
    @SerializedName("phone")
    val phoneNumber: String? = null,

    @Expose
    @SerializedName("temporarily_closed")
    val temporarilyClosed: Boolean? = null,

    @Expose
    @SerializedName("store_handle")
    val storeHandle: String? = null,

    @Expose
    @SerializedName("store_code")
    val storeCode: String? = null,

    @Expose
    @SerializedName("address")
    val address: StoreLocatorConfigAddress? = null

) {
    /**
     * Returns null when no address was sent, so a store without an address never yields a
     * location; otherwise storeCode becomes storeId, stateCode and countryCode fill state and
     * country, and every other nullable value passes through unchanged, since address is a val and
     * smart-casts to non-null here.
     */
    fun toStoreLocation(): StoreLocation? = if (address == null) {
        null
    } else
        StoreLocation(
            storeId = storeCode,
            name = address.name,
            address1 = address.line1,
            address2 = address.line2,
            city = address.city,
            state = address.stateCode,
            country = address.countryCode,
            zip = address.zip,
            latitude = address.latitude,
            longitude = address.longitude,
            phoneNumber = phoneNumber,
            supportInStorePickup = supportInStorePickup,
            temporarilyClosed = temporarilyClosed,
            handle = storeHandle
        )
}
