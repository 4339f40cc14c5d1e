/*
 * Gson model of a store as the store locator lists it, with every field nullable, plus display
 * helpers built on those fields. line1 and line2 pass the address lines through unchanged.
 * cityStateZip formats the locality on one line. asBelvirexAddress maps the fields onto the shared
 * address type.
 */
package co.belvirex.app.models.app

import co.belvirex.app.models.storeLocator.responses.BelvirexInventoryIndicatorType
import co.belvirex.commondomain.commerce.BelvirexAddress
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A physical store of the merchant, as the store locator lists it. */
data class StoreLocation(
    @Expose @SerializedName("store_id") val storeId: String? = null,
    @Expose @SerializedName("name") val name: String? = null,
    @Expose @SerializedName("address1") val address1: String? = null,
    @Expose @SerializedName("address2") val address2: String? = null,
    @Expose @SerializedName("city") val city: String? = null,
    @Expose @SerializedName("state") val state: String? = null,
    @Expose @SerializedName("country") val country: String? = null,
    @Expose @SerializedName("zip") val zip: String? = null,
    @Expose @SerializedName("latitude") val latitude: Double? = null,
    @Expose @SerializedName("longitude") val longitude: Double? = null,
    @Expose @SerializedName("phone") val phoneNumber: String? = null,
    @Expose @SerializedName("support_in_store_pickup") val supportInStorePickup: Boolean? = null,
    @Expose @SerializedName("temporarily_closed") val temporarilyClosed: Boolean? = null,
    @Expose @SerializedName("handle") val handle: String? = null,
    /** Whether the cart's items can be picked up here (null when not asked). */
    @Expose @SerializedName("pickup_availability") val pickupAvailability: Boolean? = null,
    @Expose @SerializedName("inventory_indicator") val inventoryIndicator: InventoryIndicator? = null
) {
    /** How a cart item is marked as picked up at this store. */
    data class InventoryIndicator(
        @Expose @SerializedName("type") val type: BelvirexInventoryIndicatorType? = null,
        @Expose @SerializedName("value") val value: String? = null
    )

    val line1: String? get() = address1
    val line2: String? get() = address2
    /**
     * State and zip are joined with a space, a blank result is dropped, and what is left is joined
     * to the city with a comma. For example, Austin, TX and 78701 give "Austin, TX 78701", no city
     * gives "TX 78701", city only gives "Austin", and all null gives an empty string.
     */
    val cityStateZip: String
        get() = listOfNotNull(city, listOfNotNull(state, zip).joinToString(" ").ifBlank { null }).joinToString(", ")

    /**
     * The street is never null, because a missing address1 becomes an empty string. The other
     * fields pass null through. Coordinates, hours flags and store ids are not carried over.
     */
    val asBelvirexAddress: BelvirexAddress
        get() = BelvirexAddress(
            street = address1.orEmpty(),
            unit = address2,
            city = city,
            stateCode = state,
            countryCode = country,
            zipcode = zip,
            phone = phoneNumber
        )
}
