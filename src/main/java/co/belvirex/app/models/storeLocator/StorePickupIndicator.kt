/*
 * Pairs an inventory indicator type with a required key and default value.
 */
package co.belvirex.app.models.storeLocator

import co.belvirex.app.models.storeLocator.responses.BelvirexInventoryIndicatorType

data class StorePickupIndicator(
    val type: BelvirexInventoryIndicatorType,
    val key: String,
    val defaultValue: String,
)
