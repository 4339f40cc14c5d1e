package co.belvirex.app.storeLocator.modules

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepository
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepositoryInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import kotlinx.coroutines.launch

/**
 * The store locator's stores (filtered by the search text), the selected pick-up store and the favourite store,
 * shared by the list and map tabs of [StoreLocatorActivity].
 */
class StoreLocatorViewModel(
    private val storeLocatorRepository: StoreLocatorRepositoryInterface = StoreLocatorRepository
) : ViewModel() {

    private var allStores: List<StoreLocation> = emptyList()
    private var query: String = ""

    val storesLiveData = MutableLiveData<List<StoreLocation>?>()
    val selectedStoreLiveData: MutableLiveData<StoreLocation?> = storeLocatorRepository.selectedStoreLiveData
    val favoritedStoreLiveData = MediatorLiveData<StoreLocation>().apply {
        addSource(storeLocatorRepository.favoriteStoreLiveData) { store -> store?.let { value = it } }
    }
    val showStoreHoursLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val showStoreHoursUrlLiveEvent = SingleLiveEvent<String>()
    val storeSelectedLiveEvent = SingleLiveEvent<Unit>()

    val markerResId: Int
        get() = storeLocatorRepository.getMarkerResId()

    val favoritedStore: StoreLocation?
        get() = storeLocatorRepository.favoritedStore

    init {
        storeLocatorRepository.init()
        showStoreHoursLiveData.value = storeLocatorRepository.getShowStoreHours()
        fetchStores()
    }

    private fun fetchStores() {
        viewModelScope.launch {
            loadingLiveData.postValue(true)
            allStores = try {
                if (storeLocatorRepository.isStorePickupEnabled()) storeLocatorRepository.getPickupAvailability()
                else storeLocatorRepository.allStores()
            } catch (e: Exception) {
                emptyList()
            }
            showStores()
            loadingLiveData.postValue(false)
        }
    }

    /** Keeps the stores whose name or address contains [text]. */
    fun search(text: String) {
        query = text.trim()
        showStores()
    }

    private fun showStores() = storesLiveData.postValue(allStores.filter { store ->
        query.isEmpty() || listOfNotNull(store.name, store.line1, store.line2, store.cityStateZip, store.country)
            .any { it.contains(query, ignoreCase = true) }
    })

    fun updateSelectedStore(storeLocation: StoreLocation) {
        viewModelScope.launch {
            try {
                storeLocatorRepository.updateSelectedStore(storeLocation)
                storeSelectedLiveEvent.postCall()
            } catch (e: Exception) {
                selectedStoreLiveData.postValue(storeLocatorRepository.selectedStore)
            }
        }
    }

    fun updateFavoritedStore(storeLocation: StoreLocation?) = storeLocatorRepository.updateFavoriteStore(storeLocation)

    fun onStoreHoursClicked(storeLocation: StoreLocation) {
        storeLocatorRepository.storeHoursUrl(storeLocation)?.let { showStoreHoursUrlLiveEvent.postValue(it) }
    }
}
