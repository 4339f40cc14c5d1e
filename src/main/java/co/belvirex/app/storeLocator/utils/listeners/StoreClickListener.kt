/*
 * Callbacks fired from store rows.
 */
package co.belvirex.app.storeLocator.utils.listeners

import co.belvirex.app.models.app.StoreLocation

internal interface StoreClickListener {
    fun onStoreClicked(storeLocation: StoreLocation)
    /**
     * Receives null when the favorite is turned off.
     */
    fun onStoreFavorited(storeLocation: StoreLocation?)
    fun onStoreHoursClicked(storeLocation: StoreLocation)
}
