/*
 * Store choice for in-store pickup. The selected store and the favorite store each have a LiveData
 * and a plain property. Settings cover pickup, store hours, the default country and locale, the
 * map marker and the search radius. Suspend calls list the stores, check pickup availability,
 * update the selection and update cart items for a store.
 */
package co.belvirex.app.utils.repositories.storelocator

import androidx.lifecycle.MutableLiveData
import co.belvirex.app.models.app.StoreLocation
import java.util.Locale

interface StoreLocatorRepositoryInterface {
    var selectedStoreLiveData: MutableLiveData<StoreLocation?>
    var selectedStore: StoreLocation?
    val hasSelectedStore: Boolean
    val favoriteStoreLiveData: MutableLiveData<StoreLocation?>
    val hasFavoriteStore: Boolean
    var favoritedStore: StoreLocation?

    fun init()
    fun isStorePickupEnabled(): Boolean
    suspend fun allStores(): List<StoreLocation>
    suspend fun getPickupAvailability(): List<StoreLocation>
    fun getShowStoreHours(): Boolean
    fun getDefaultCountry(): String?
    fun getDefaultLocale(): Locale?
    fun getMarkerResId(): Int
    fun getUserSearchRadiusMiles(): Int
    fun storeHoursUrl(store: StoreLocation): String?
    suspend fun updateSelectedStore(store: StoreLocation?)
    fun updateFavoriteStore(store: StoreLocation?)
    suspend fun updateCartItems(store: StoreLocation?)
}
