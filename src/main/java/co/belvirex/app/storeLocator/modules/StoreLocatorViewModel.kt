/*
 * Loads the stores once at creation: the pick-up availability when store pick-up is on, or else
 * all stores. It keeps them in allStores, and the list and the map observe storesLiveData. A
 * search geocodes the typed place off the main thread, keeps the stores within the radius sorted
 * by distance, and cancels any earlier pending lookup so that only the latest query posts. Changes
 * to the selected store and the favourite go through the repository, whose LiveData the view model
 * exposes.
 */
package co.belvirex.app.storeLocator.modules

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepository
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepositoryInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The store locator's stores (those within the settings' search radius of the searched place, nearest first), the
 * selected pick-up store and the favourite store, shared by the list and map tabs of [StoreLocatorActivity].
 */
class StoreLocatorViewModel(
    private val storeLocatorRepository: StoreLocatorRepositoryInterface = StoreLocatorRepository,
    private val context: Context = BelvirexBaseApplication.instance,
) : ViewModel() {

    private var allStores: List<StoreLocation> = emptyList()
    private var query: String = ""
    /**
     * The pending geocode lookup. It is cancelled before each new search so that an older, slower
     * result cannot overwrite a newer one.
     */
    private var searchJob: Job? = null

    val storesLiveData = MutableLiveData<List<StoreLocation>?>()
    val selectedStoreLiveData: MutableLiveData<StoreLocation?> = storeLocatorRepository.selectedStoreLiveData
    val favoritedStoreLiveData = MediatorLiveData<StoreLocation?>().apply {
        addSource(storeLocatorRepository.favoriteStoreLiveData) { store -> value = store }
    }
    val showStoreHoursLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val showStoreHoursUrlLiveEvent = SingleLiveEvent<String>()
    val storeSelectedLiveEvent = SingleLiveEvent<Unit>()

    val markerResId: Int
        get() = storeLocatorRepository.getMarkerResId()

    val favoritedStore: StoreLocation?
        get() = storeLocatorRepository.favoritedStore

    /**
     * The repository is initialised before its show-hours setting and its stores are read.
     */
    init {
        storeLocatorRepository.init()
        showStoreHoursLiveData.value = storeLocatorRepository.getShowStoreHours()
        fetchStores()
    }

    private fun fetchStores() {
        viewModelScope.launch {
            loadingLiveData.postValue(true)
            // A failed load shows no stores rather than an error, and loading still ends.
            allStores = try {
                if (storeLocatorRepository.isStorePickupEnabled()) storeLocatorRepository.getPickupAvailability()
                else storeLocatorRepository.allStores()
            } catch (e: Exception) {
                emptyList()
            }
            // Applies any query typed while the load was running.
            showStores()
            loadingLiveData.postValue(false)
        }
    }

    /** Keeps the stores within the settings' search radius of the place [text] names; all of them when it is empty. */
    fun search(text: String) {
        query = text.trim()
        showStores()
    }

    private fun showStores() {
        searchJob?.cancel()
        // An empty query shows every store, unfiltered and in the order loaded.
        if (query.isEmpty()) {
            storesLiveData.postValue(allStores)
            return
        }
        // Captured so that the lookup uses this call's text even if query changes meanwhile.
        val searched = query
        searchJob = viewModelScope.launch {
            val place = withContext(Dispatchers.IO) { locate(searched) }
            // For example, a 10-mile radius gives 16093.44 m, so a store 12 km away is kept and
            // one 20 km away is dropped.
            val radiusMeters = storeLocatorRepository.getUserSearchRadiusMiles() * METERS_PER_MILE
            // When the place cannot be found, the list becomes empty rather than unfiltered.
            storesLiveData.postValue(place?.let {
                allStores.mapNotNull { store -> distanceMeters(it, store)?.takeIf { meters -> meters <= radiusMeters }?.let { meters -> store to meters } }
                    .sortedBy { (_, meters) -> meters }
                    .map { (store, _) -> store }
            }.orEmpty())
        }
    }

    /** The place the text names, looked up in the settings' default country and locale; null when none is found. */
    @Suppress("DEPRECATION")
    private fun locate(text: String): Address? = try {
        // With a default country of US, the text "Austin" is looked up as "Austin, US", and only
        // the first match is used.
        val name = storeLocatorRepository.getDefaultCountry()?.let { "$text, $it" } ?: text
        Geocoder(context, storeLocatorRepository.getDefaultLocale() ?: Locale.getDefault()).getFromLocationName(name, 1)?.firstOrNull()
    } catch (e: Exception) {
        null
    }

    private fun distanceMeters(place: Address, store: StoreLocation): Float? {
        // Stores without coordinates are left out of search results.
        val latitude = store.latitude ?: return null
        val longitude = store.longitude ?: return null
        return FloatArray(1).also { Location.distanceBetween(place.latitude, place.longitude, latitude, longitude, it) }[0]
    }

    fun updateSelectedStore(storeLocation: StoreLocation) {
        viewModelScope.launch {
            try {
                storeLocatorRepository.updateSelectedStore(storeLocation)
                storeSelectedLiveEvent.postCall()
            } catch (e: Exception) {
                // On failure the selection LiveData is reset to the repository's current
                // selection, so the view drops the attempted choice and the screen stays open.
                selectedStoreLiveData.postValue(storeLocatorRepository.selectedStore)
            }
        }
    }

    fun updateFavoritedStore(storeLocation: StoreLocation?) = storeLocatorRepository.updateFavoriteStore(storeLocation)

    fun onStoreHoursClicked(storeLocation: StoreLocation) {
        // A store without an hours URL posts nothing.
        storeLocatorRepository.storeHoursUrl(storeLocation)?.let { showStoreHoursUrlLiveEvent.postValue(it) }
    }

    private companion object {
        const val METERS_PER_MILE = 1609.344f
    }
}
