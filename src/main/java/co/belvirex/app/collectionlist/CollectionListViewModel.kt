/*
 * Loads the collections shown on a list screen and publishes them as LiveData along with a loading
 * flag. fetchCollections runs in viewModelScope and picks one of two loaders: if settings define
 * navigation items it loads those collections, otherwise it loads every collection with its first
 * product image. A successful load goes to onCollectionsLoaded and a thrown exception to
 * onFailure, and both set the loading flag back to false. homeUIStateLiveData is derived
 * separately from the app config.
 */
package co.belvirex.app.collectionlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.collectionlist.pokos.CollectionListState
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.settings.NavigationItem
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonuicompose.state.HomeUIState
import co.belvirex.utilities.LogHelperInterface
import kotlinx.coroutines.launch

/**
 * Each dependency defaults to a shared object or the application instance, and passing another
 * value replaces it.
 */
class CollectionListViewModel(
    private val shopifyCollectionsDataSource: CollectionsDataSourceInterface = ShopifyCollectionsDataSource,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val logger: LogHelperInterface = LogHelper,
    belvirexBaseApplication: BelvirexBaseApplication = BelvirexBaseApplication.getInstance(),
    appConfigRepository: AppConfigRepositoryInterface = AppConfigRepository
) : ViewModel() {

    var collectionListStateLiveData = MutableLiveData<CollectionListState>()
    var loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Each app config value is run through HomeUiStateMapper, and the mapped LiveData only updates
     * while something observes it.
     */
    val homeUIStateLiveData: LiveData<HomeUIState> = appConfigRepository.appConfigLiveData.map(HomeUiStateMapper())

    /**
     * Both search sources are read once at construction, but their isEnabled flags are checked
     * again on every successful load.
     */
    private val photoSearchRepository: PhotoSearchRepositoryInterface = belvirexBaseApplication.searchFeature.photoSearchRepository
    private val barcodeScannerDataSource: BarcodeScannerDataSourceInterface = belvirexBaseApplication.searchFeature.barcodeScannerDataSource

    
    /**
     * This getter re-reads the settings on each access, and null settings give an empty navigation
     * list.
     */
    private val appSettings get() = belvirexConfiguration.settings

    private val navigationItems: List<NavigationItem>
        get() = appSettings?.navigationItems ?: emptyList()

    /**
     * Fetches collections. If navigation items are configured, only those collections are loaded.
     * Otherwise, all collections are loaded with their images.
     */
    fun fetchCollections() {
        viewModelScope.launch {
            try {
                loadingLiveData.postValue(true)
                // For example, three configured navigation items load only those three
                // collections, while zero items load all collections.
                val collectionItems = if (navigationItems.isNotEmpty()) {
                    loadCollectionsFromNavigationItems()
                } else {
                    loadAllCollections()
                }
                onCollectionsLoaded(collectionItems)
            } catch (error: Exception) {
                onFailure(error)
            }
        }
    }

    private suspend fun loadCollectionsFromNavigationItems(): List<CollectionItem> {
        val collectionIds = navigationItems.map { it.itemId.toString() }
        // When every navigation item brings its own image, product images are not needed
        val allHaveImages = navigationItems.all { !it.imageUrl.isNullOrBlank() }

        return if (!allHaveImages) {
            val collections = shopifyCollectionsDataSource.getCollectionsWithFirstProductImage(collectionIds)
            // A navigation item whose id has no match falls back to the first returned collection.
            // If the source returns nothing, first() throws NoSuchElementException, which the
            // catch in fetchCollections routes to onFailure.
            val collectionsMap = collections.associateBy { it.collection.id }
            // The result follows the order of navigationItems rather than the source's order, and
            // navigation items with the same id produce repeated entries.
            navigationItems.map { navItem ->
                val collection = collectionsMap[navItem.itemId.toString()] ?: collections.first()
                collection.toCollectionItem(navItem)
            }
        } else {
            val collections = shopifyCollectionsDataSource.findCollectionsByIds(collectionIds)
            val collectionsMap = collections.associateBy { it.id }
            navigationItems.map { navItem ->
                val collection = collectionsMap[navItem.itemId.toString()] ?: collections.first()
                // No imageUrl is passed here because every navigation item on this path has its
                // own image.
                CollectionItem(collection = collection, navigationItem = navItem)
            }
        }
    }

    /**
     * With no navigation item attached, each entry shows the collection's first product image.
     */
    private suspend fun loadAllCollections(): List<CollectionItem> = shopifyCollectionsDataSource.getAllCollectionsWithFirstProductImage().map { it.toCollectionItem() }

    private fun BelvirexCollectionWithImage.toCollectionItem(navItem: NavigationItem? = null) =
        CollectionItem(collection = collection, navigationItem = navItem, imageUrl = imageUrl)

    /**
     * Updates the UI state with the loaded collections.
     *
     * @param collectionItems The list of collection items to display.
     */
    private fun onCollectionsLoaded(collectionItems: List<CollectionItem>) {
        // The state pairs the items with the barcode and photo search flags as they stand at this
        // moment.
        collectionListStateLiveData.value = CollectionListState(collectionItems, barcodeScannerDataSource.isEnabled(), photoSearchRepository.isEnabled())
        loadingLiveData.postValue(false)
    }

    /**
     * Handles a loading failure by updating the loading state and logging the error.
     *
     * @param error The exception that occurred.
     */
    private fun onFailure(error: Exception) {
        loadingLiveData.postValue(false)
        // The tag comes from LogHelper's TAG extension on this ViewModel, and the message may be
        // null.
        logger.logError(with(LogHelper) { this@CollectionListViewModel.TAG }, error.message, error)
    }
}
