/*
 * Backs a product list screen that shows either one collection or the results of a text search,
 * and exposes everything the screen needs through LiveData fields and one-shot events. onCreate
 * either resolves a collection, which sets the current FilterQuery and loads its first page, or
 * hands off to search, which may redirect, spell-corrects the query and loads results.
 * loadProducts is the one path that fetches a page: it replaces or appends to the accumulated
 * product list and commits the new FilterQuery only once that page has loaded. Sorting, filtering
 * and paging all build a FilterQuery and pass it to loadProducts, and a shared counter drives the
 * progress indicator. Wishlist clicks branch on session state and on whether several wishlists are
 * supported.
 */
package co.belvirex.app.search.modules.productsList

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.modules.base.BaseWishlistViewModel
import co.belvirex.app.search.R
import co.belvirex.app.search.models.ErrorType
import co.belvirex.app.search.utils.pokos.FilterDialogData
import co.belvirex.app.search.utils.repositories.collection.CollectionRepository
import co.belvirex.app.search.utils.repositories.collection.CollectionRepositoryInterface
import co.belvirex.app.search.utils.repositories.search.SearchRepository
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.app.utils.extensions.shopify.asProductWithVariantList
import co.belvirex.app.utils.extensions.shopify.variantsRawIds
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.helpers.countdowntimer.CountdownTimerStateHolder
import co.belvirex.app.utils.helpers.pdpcountdowntimerhelper.PDPCountdownTimerHelper
import co.belvirex.app.utils.helpers.pdpcountdowntimerhelper.PDPCountdownTimerHelperInterface
import co.belvirex.app.utils.pokos.ProductsListFavoriteSettingsData
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.search.SearchRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.commonandroid.extensions.applicationName
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.isExpired
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.models.RelatedCategory
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.models.filter.RelatedCategoryData
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.getTAG
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.isNotNull
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistUpdateSource
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Every dependency has a default, so the screen can create this view model without arguments. The
 * default use cases are built from the collectionRepository and searchRepository given here, so a
 * test that swaps those repositories also changes what the use cases call. cartRepository is not
 * kept as a field; it is only read once to expose its item count.
 */
class ProductsListViewModel(
    private val collectionRepository: CollectionRepositoryInterface = CollectionRepository(
        belvirexBaseApplication = BelvirexBaseApplication.instance,
        shopifyCollectionsDataSource = ShopifyCollectionsDataSource
    ),
    private val appConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val logger: LogHelperInterface = LogHelper,
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.instance,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    private val pdpCountdownTimerHelper: PDPCountdownTimerHelperInterface = PDPCountdownTimerHelper(),
    private val searchRepository: SearchRepositoryInterface = SearchRepository,
    private val getQueriedProductsUseCase: GetQueriedProductsUseCase = GetQueriedProductsUseCase(
        collectionRepository = collectionRepository,
        searchRepository = searchRepository,
    ),
    private val getCollectionUseCase: GetCollectionUseCase = GetCollectionUseCase(
        collectionRepository = collectionRepository,
    ),
    private val getSortOptionsUseCase: GetSortOptionsUseCase = GetSortOptionsUseCase(
        baseApplication = BelvirexBaseApplication.instance,
    ),
    private val getFilterCategoriesUseCase: GetFilterCategoriesUseCase = GetFilterCategoriesUseCase(
        baseApplication = BelvirexBaseApplication.instance,
    ),
    private val getSpellCorrectedSearchQueryUseCase: GetSpellCorrectedSearchQueryUseCase = GetSpellCorrectedSearchQueryUseCase(),
    cartRepository: CartRepositoryInterface = CartRepository,
) : BaseWishlistViewModel(resourceRepository) {

    // region Live Data

    val titleLiveData = MutableLiveData<String>()
    // Holds the whole accumulated list for the current query, not just the last page, because
    // postProductsLiveData always rebuilds it from every product loaded so far.
    val productsLiveData = MutableLiveData<List<ProductWithVariant>>()
    // An empty list means sorting is unavailable, either because the use case failed or because it
    // returned no options.
    val sortOptionsLiveData = MutableLiveData<List<BaseSortOption>>()
    // Titles of the active filters in display order, so the index the screen passes to
    // removeSingleFilter points into the same list.
    val filterOptionsLiveData = MutableLiveData<List<String>>()
    val showDefaultSortOptionLiveData = MutableLiveData<Boolean>()
    // True while loadingCount is above zero, so overlapping operations keep the indicator visible
    // until the last one finishes.
    val progressLiveData = MutableLiveData<Boolean>()
    val updateFiltersDialogSingleEvent = SingleLiveEvent<FilterDialogData>()
    val showAddToWishlistDialogSingleEvent = SingleLiveEvent<AddToWishlistParameter>()
    val showRemoveFromWishlistDialogSingleEvent = SingleLiveEvent<RemoveFromWishlistParameter>()
    // Points at the cart repository's own LiveData, so the badge count updates without any work in
    // this class.
    val productsCountLiveData: LiveData<Int> = cartRepository.itemsCountLiveData
    val favoriteDataSingleLiveEvent = SingleLiveEvent<ProductsListFavoriteSettingsData>()
    // Carries the no-session message together with the product that was tapped, so the screen can
    // offer a login and then retry.
    val noSessionSingleLiveEvent = SingleLiveEvent<Pair<String, Storefront.Product?>>()
    val showErrorLiveData = SingleLiveEvent<ErrorType>()
    val showFiltersButtonLiveData = MutableLiveData<Boolean>()
    val showProductDetailsLiveEvent = SingleLiveEvent<ProductWithIntentParams>()
    val searchBarLiveData = MutableLiveData<String>()
    val relatedCategoriesLiveData = MutableLiveData<List<RelatedCategory>>()
    // Posted by search when the repository returns a redirect for the term, or by loadProducts
    // when a page comes back with a redirect string that parses.
    val redirectEvent = SingleLiveEvent<Uri>()

    // True only when the current query is not a search and both the product list and the sort
    // options are non-empty. The value is recomputed whenever either source emits, and filterQuery
    // is read at that moment, so a change to filterQuery alone does not update it. For example,
    // one product with three sort options in a collection gives true, while the same numbers in a
    // search give false.
    val sortOptionsVisibilityLiveData: LiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            // Sort options should never show on search results screen
            // i.e. when there is a search query
            addSource(productsLiveData) {
                // Both handlers read the current values of both sources, not just the one that
                // emitted, so the result never depends on which one changed last.
                val products = productsLiveData.value ?: emptyList()
                val sortOptions = sortOptionsLiveData.value ?: emptyList()

                value =
                    (filterQuery !is FilterQuery.Search) && sortOptions.isNotEmpty() && products.isNotEmpty()
            }

            // Same computation as the products source, so it does not matter which of the two
            // LiveData values arrives first.
            addSource(sortOptionsLiveData) {
                val products = productsLiveData.value ?: emptyList()
                val sortOptions = sortOptionsLiveData.value ?: emptyList()

                value =
                    (filterQuery !is FilterQuery.Search) && sortOptions.isNotEmpty() && products.isNotEmpty()
            }
        }

    // endregion

    // Private variables
    private var filterQuery: FilterQuery? = null
    // Set while a loadProducts request is in flight, and used to drop any second request instead
    // of queueing it. clearData resets it early so that a new sort or filter can start at once.
    private var isLoadingMoreItems = false
    // Kept from onCreate only so that the collection-viewed analytics event can report where the
    // screen was opened from.
    private var viewSource: CollectionViewSource? = null
    // Remembered so that a later search from the search bar reuses the original facet filters
    // unless the caller passes other SearchInfo.
    private var cachedSearchInfo: SearchInfo? = null
    // Count of operations still in progress. It is only changed through setLoadingCount, so every
    // increment needs a matching decrement or the progress indicator stays on.
    private var loadingCount = 0

    // Raw products gathered across every page of the current query. It is cleared whenever the
    // query changes or clearData runs.
    private val products = ArrayList<Storefront.Product>()
    // Kept in step with the filters of filterQuery by postFilterLiveData, and posted directly as
    // filterOptionsLiveData.
    private val filterOptions = ArrayList<String>()

    /** Whether or not the recyclerview should reset its scroll state. */
    var shouldResetScrollState: Boolean = false

    /** The collection the list shows (the one fetched by id or handle), null for search results. */
    val collection: BelvirexCollection?
        get() = (filterQuery as? FilterQuery.Collection)?.collection

    // Synchronized because increments and decrements can come from different coroutines, and the
    // progress value is derived from the count in the same call.
    @Synchronized
    private fun setLoadingCount(value: Int) {
        loadingCount = value
        progressLiveData.postValue(loadingCount > 0)
    }

    // All ids and objects are optional: a non-empty search query takes priority, and otherwise the
    // collection is resolved from whichever of id, handle or object is given.
    fun onCreate(
        collectionRawId: String? = null,
        collectionHandle: String? = null,
        collection: BelvirexCollection? = null,
        source: CollectionViewSource? = null,
        relatedCategoryData: RelatedCategoryData? = null,
        searchInfo: SearchInfo? = null,
    ) {
        viewSource = source
        viewModelScope.launch {

            // Posted before any loading, so the screen knows right away whether to show favourite
            // buttons and whether the session has expired.
            setupFavoriteData()

            cachedSearchInfo = searchInfo

            val searchQuery = searchInfo?.searchQuery
            // A null or empty query falls through to the collection path, so a blank search never
            // reaches the search repository.
            if (searchQuery.isNullOrEmpty()) {
                fetchCollection(
                    collectionId = collectionRawId?.let { rawIdHelper.toCollectionId(it) },
                    collectionHandle = collectionHandle,
                    collection = collection,
                    relatedCategoryData = relatedCategoryData,
                )
                // Runs after fetchCollection has returned, so its default argument picks up the
                // filterQuery that setupCollection assigned. If the fetch failed, filterQuery is
                // still null and the filters button ends up hidden.
                updateFilters()
            } else {
                search(
                    searchQuery = searchQuery,
                    relatedCategoryData = relatedCategoryData,
                    searchInfo = searchInfo,
                )
            }
        }
    }

    // Also callable directly from the search bar, in which case the facet filters come from
    // cachedSearchInfo saved by onCreate.
    fun search(
        searchQuery: String,
        relatedCategoryData: RelatedCategoryData? = null,
        searchInfo: SearchInfo? = cachedSearchInfo,
    ) {
        viewModelScope.launch {

            // The redirect check runs before any spell correction or product load, and a non-null
            // URI ends the search without changing the list.
            if (searchRepository.supportsSearchTermRedirect) {
                val redirectUri = searchRepository.fetchRedirect(searchTerm = searchQuery)
                if (redirectUri != null) {
                    redirectEvent.postValue(redirectUri)
                    return@launch
                }
            }

            // The spell-corrected text is what gets queried, while the search bar below still
            // shows what the user typed.
            val query = getSpellCorrectedSearchQueryUseCase(searchQuery)
            val searchFilterQuery = FilterQuery.Search(
                query = query,
                relatedCategoryData = relatedCategoryData,
                multipageSearchFacetFilters = searchInfo?.multipageSearchFacetFilters,
            )

            // Runs before loadProducts, so filterQuery still holds the previous query at this
            // point, or null on the first search.
            setupSortOptions()

            searchBarLiveData.postValue(searchQuery)

            loadProducts(newFilterQuery = searchFilterQuery)
            // Given the new query explicitly, because loadProducts assigns filterQuery only after
            // its coroutine finishes, so the default argument would still hold the old query here.
            updateFilters(searchFilterQuery)
        }
    }

    // Passing an empty list adds no products and only rebuilds the current list, which re-applies
    // wishlist flags and countdown timers. It is skipped while a page is loading, because that
    // load posts a fresh list anyway.
    fun refreshFavorites() {
        if (!isLoadingMoreItems) {
            postProductsLiveData(emptyList())
        }
    }

    // Fetches the next page of the current query; because the query does not change, loadProducts
    // appends to products instead of clearing them.
    fun onListBottomReached() {
        if (collectionRepository.hasReachedLastPage().not()) {
            this.loadProducts(fetchNextPage = true)
        }
    }

    fun sortItemSelected(sortOption: BaseSortOption) {
        // Clears products and resets the repository requests, so the new sort starts again from
        // the first page.
        clearData()
        // Where sorting and filtering cannot be combined, choosing a sort drops every active
        // filter.
        val filterCategories =
            if (canSortAndFilter()) filterQuery?.filterCategories
            else null

        val sortedFilterQuery = filterQuery?.copy(
            sortOption = sortOption,
            filterCategories = filterCategories,
        )

        loadProducts(newFilterQuery = sortedFilterQuery)
    }

    // Always posts dialog data, even when the query is null or the use case throws; in those cases
    // the category list is empty and the filters button is hidden.
    fun updateFilters(
        newFilterQuery: FilterQuery? = filterQuery,
    ) = viewModelScope.launch {
        // The thrown NullDataException is caught at once by the catch below, so a null query and a
        // failing use case both produce an empty list.
        val filterCategories: List<FilterCategory> = try {
            newFilterQuery?.let { getFilterCategoriesUseCase(it) }
                ?: throw AsyncException.NullDataException("Null filter categories")

        } catch (exception: Exception) {
            emptyList()
        }

        updateFiltersDialogSingleEvent.postValue(
            FilterDialogData(
                newFilterQuery,
                filterCategories,
            )
        )
        showFiltersButtonLiveData.postValue(filterCategories.isNotEmpty())
    }

    // A null argument stays null after the copies below, so loadProducts then runs with a null
    // query.
    fun applyFilters(newFilterQuery: FilterQuery?) {
        clearData()

        if (canSortAndFilter()) {
            // Defer to user selected sort option
            val appliedFilterQuery = newFilterQuery?.copy(sortOption = filterQuery?.sortOption)
            loadProducts(newFilterQuery = appliedFilterQuery)
        } else {
            // Select the first sort option as the default
            showDefaultSortOptionLiveData.postValue(true)

            // In this mode sort and filters exclude each other: with no filters the first sort
            // option is applied, and with any filter the sort is cleared. For example, options [A,
            // B] with no filters give sort A, and one active filter gives no sort.
            val appliedFilterQuery = newFilterQuery?.let {
                val sortOption = sortOptionsLiveData.value
                it.copy(
                    sortOption = if (it.hasFilters.not() && sortOption != null) {
                        sortOption.firstOrNull()
                    } else {
                        null
                    }
                )
            }

            loadProducts(newFilterQuery = appliedFilterQuery)
        }
    }

    // selectedIndex must be a valid position in filterOptions, because the title is read with no
    // bounds check. Every filter with that title is removed from every category.
    fun removeSingleFilter(selectedIndex: Int) {
        val reducedFilterQuery = filterQuery?.let { query ->
            val filterCategories = query.filterCategories?.map { filterCategory ->
                filterCategory.copy(filters = filterCategory.filters.filter { it.title != filterOptions[selectedIndex] })
            } ?: emptyList()

            // A query with null categories becomes one with an empty list, so it no longer equals
            // the committed query, and loadProducts treats it as new and clears the list.
            query.copy(filterCategories = filterCategories)
        }

        loadProducts(newFilterQuery = reducedFilterQuery)
    }

    fun onFavoriteClicked(markAsFavorite: Boolean, product: Storefront.Product) {
        // An expired token leads to the login prompt instead of any wishlist call, whichever way
        // the heart was toggled.
        if (preferencesHelper.getUserToken().isExpired()) {
            showNoSessionMessage(product)
        } else {
            if (markAsFavorite) {
                markAsFavorite(product)
            } else {
                removeProductFromWishlist(product)
            }
        }
    }

    fun onProductLaunched(productLaunched: Storefront.Product) {
        // Does nothing when no list has been posted yet.
        productsLiveData.value?.let { productsList ->

            val productItemIndex =
                productsList.indexOfFirst { it.product.id == productLaunched.id }

            // indexOfFirst returns -1 for a product that is not in the list, and getOrNull turns
            // that into null, so nothing is changed.
            if (pdpCountdownTimerHelper.hasValidFutureMetafieldDate(productLaunched)) {
                val countDownTimerDate =
                    pdpCountdownTimerHelper.getDateFromCountdownTimerMetafield(productLaunched)
                productsList.getOrNull(productItemIndex)?.countdownTimerStateHolder?.calculateRemainingTime(
                    countDownTimerDate
                )
            } else {
                // When the date is not a valid future date the timer holder is removed, so the
                // item stops showing a countdown.
                productsList.getOrNull(productItemIndex)?.countdownTimerStateHolder = null
            }

            // Re-posts the same list instance, so observers are notified of the timer changes made
            // in place.
            productsLiveData.postValue(productsList)
        }
    }

    fun onProductClicked(productWithIntentParams: ProductWithIntentParams) {
        // Set synchronously with value, not postValue, so this must be called on the main thread.
        showProductDetailsLiveEvent.value = productWithIntentParams
    }

    fun onLogIn() {
        // Builds fresh wrappers from the raw products, so the wishlist flags are recomputed for
        // the newly logged-in user. No collection is passed here, unlike in postProductsLiveData.
        val productsWithVariants = products.asProductWithVariantList()
        updateAllProductsWishlistFlag(productsWithVariants)
        setupFavoriteData()
        productsLiveData.postValue(productsWithVariants)
    }

    fun clearSearch() {
        searchRepository.clearSearch()
    }

    fun isLoading(): Boolean {
        // Reports only whether a product page request is in flight, not whether a collection fetch
        // is running.
        return isLoadingMoreItems
    }

    /*
        Private functions
     */

    private fun markAsFavorite(product: Storefront.Product) {
        // Held in a local so that the three smart-cast checks below all see the same value.
        val that = filterQuery
        // A null query counts as a search here, so only a committed collection query yields the
        // collection type and sources.
        val wishlistType = if (that is FilterQuery.Collection) {
            WishlistAddType.collection
        } else {
            WishlistAddType.text_search
        }

        val wishlistSource = if (that is FilterQuery.Collection) {
            WishlistSource.collection
        } else {
            WishlistSource.search_plp
        }

        val wishlistUpdateSource = if (that is FilterQuery.Collection) {
            WishlistUpdateSource.collection
        } else {
            WishlistUpdateSource.search_plp
        }

        // With several wishlists the screen asks which one to use, so the collection id and name
        // are passed along for that dialog and for analytics.
        if (wishlistRepository.supportsMultiWishlist) {
            val collection = (that as? FilterQuery.Collection)?.collection
            showAddToWishlistDialogSingleEvent.postValue(
                AddToWishlistParameter(
                    product = product,
                    wishlistAddType = wishlistType,
                    collectionId = collection?.id,
                    collectionName = collection?.displayTitle,
                    wishlistSource = wishlistSource,
                    wishlistUpdateSource = wishlistUpdateSource,
                    entityId = collection?.id,
                )
            )
        } else {
            addProductToSingleWishlist(product, wishlistType)
        }
    }

    private suspend fun fetchCollection(
        collectionId: String?,
        collectionHandle: String?,
        collection: BelvirexCollection?,
        relatedCategoryData: RelatedCategoryData?,
    ) {
        // On success the decrement below balances this increment; on failure
        // onFetchCollectionFailure does it, because the catch returns before reaching the
        // decrement.
        incrementLoading()

        val fetchedCollection = try {
            // The wishlist cache is filled before the collection is fetched, so the first posted
            // page can already show favourite flags.
            if (wishlistRepository.isWishlistEnabled && userRepository.isUserLoggedIn()) {
                wishlistRepository.initializeWishlistCache()
            }

            getCollectionUseCase(
                collectionId = collectionId,
                collectionHandle = collectionHandle,
                collection = collection,
            )
        } catch (exception: Exception) {
            onFetchCollectionFailure(exception)
            return
        }

        decrementLoading()

        setupCollection(
            collection = fetchedCollection,
            relatedCategoryData = relatedCategoryData,
        )
    }

    // filterQuery is assigned before loadProducts runs, so that first load sees an unchanged query
    // and skips clearing, redirect handling and search analytics.
    private suspend fun setupCollection(
        collection: BelvirexCollection,
        relatedCategoryData: RelatedCategoryData?,
    ) {
        filterQuery = FilterQuery.Collection(
            collection = collection,
            relatedCategoryData = relatedCategoryData,
        )

        // Runs after filterQuery is set, so the sort options are computed for this collection.
        setupSortOptions()

        titleLiveData.postValue(collection.displayTitle.uppercase(Locale.getDefault()))
        analyticsHelper.logCollectionViewed(collection, viewSource)

        this.loadProducts()
    }

    private fun onFetchCollectionFailure(exception: Exception) {
        // Any exception from the wishlist cache or the collection lookup ends here, so both show
        // the same collection-not-found dialog.
        logger.logError(getTAG(this@ProductsListViewModel), "Error loading collection: ${exception.message}", exception)
        showErrorLiveData.postValue(
            ErrorType.Dialog(
                R.string.message_collection_not_found_dialog
            )
        )
        decrementLoading()
    }

    // newFilterQuery defaults to the committed query, which means the call appends a page or
    // refreshes instead of switching queries.
    private fun loadProducts(
        fetchNextPage: Boolean = false,
        newFilterQuery: FilterQuery? = filterQuery,
    ) {
        // Drops the call, not queued, when a request is already running; clearData is the only
        // place outside this method that resets the flag.
        if (isLoadingMoreItems) return
        isLoadingMoreItems = true

        // This increment is balanced by the decrement in finally, so every path through the
        // coroutine, success or failure, restores the count.
        incrementLoading()

        viewModelScope.launch {
            try {
                val productsList = getQueriedProductsUseCase(
                    filterQuery = newFilterQuery,
                    fetchNextPage = fetchNextPage,
                )

                // A different query means the list restarts, so the products accumulated for the
                // old query are dropped before the new page is appended.
                if (newFilterQuery != filterQuery) {
                    products.clear()

                    var handledMVT: Boolean
                    // A redirect is only acted on when it parses; a parse failure is logged and
                    // the page is still shown as ordinary results.
                    if (productsList.redirect.isNullOrEmpty().not()) {
                        val uri = try {
                            Uri.parse(productsList.redirect)
                        } catch (e: Exception) {
                            logger.logError(getTAG(this@ProductsListViewModel), "failed to parse redirect for search : ${productsList.redirect}", e)
                            null
                        }
                        if (uri != null) {
                            redirectEvent.postValue(uri)
                            handledMVT = true
                        } else {
                            handledMVT = false
                        }
                    } else {
                        handledMVT = false
                    }

                    // Log product search event, true if text search
                    // Log only if the previous filter query was not null
                    val query = newFilterQuery
                    // A successful redirect suppresses the search analytics event, because the
                    // user is sent elsewhere instead of seeing these results.
                    if (filterQuery.isNotNull() && !handledMVT && query is FilterQuery.Search) {
                        analyticsHelper.logProductSearch(
                            query = query.query,
                            resultCount = productsList.products.size,
                            productIds = productsList.products.map { rawIdHelper.rawId(it) }
                        )
                    }
                }

                // Appends this page to the accumulated products and posts the whole list.
                postProductsLiveData(productsList.products)
                // Assigned directly with value, which relies on viewModelScope running this
                // coroutine on the main thread.
                relatedCategoriesLiveData.value = productsList.relatedCategories

                // Committed only after a successful load, so on failure the previous query stays
                // current and the next bottom-reached event retries it.
                filterQuery = newFilterQuery

            } catch (exception: Exception) {
                logger.logError(getTAG(this@ProductsListViewModel), exception.message, exception)

                // A failed next page for the same query is only logged, while a failed switch to a
                // new query also shows a snackbar.
                if (newFilterQuery != filterQuery) {
                    showErrorLiveData.postValue(
                        ErrorType.Snackbar(
                            R.string.message_loading_list_snackbar
                        )
                    )
                }
            } finally {
                // Runs on success and on failure, so the filter chips always match the query that
                // is actually committed.
                postFilterLiveData()
                isLoadingMoreItems = false
                decrementLoading()
            }
        }
    }

    private fun setupFavoriteData() {
        favoriteDataSingleLiveEvent.postValue(
            ProductsListFavoriteSettingsData(
                wishlistRepository.isWishlistEnabled,
                preferencesHelper.getUserToken().isExpired()
            )
        )
    }

    // Rebuilds wrappers for every accumulated product, not just the new ones, and then applies
    // wishlist flags and countdown timers.
    private fun postProductsLiveData(newProducts: List<Storefront.Product>) {
        // For example, 0 accumulated and 0 new gives 0, which posts an empty list; 20 accumulated
        // and 0 new reposts the same 20 with fresh flags.
        val newSize = newProducts.size + products.size
        // current size is zero and there are no new products to append
        if (newSize == 0) {
            productsLiveData.postValue(listOf())
        } else {
            products.addAll(newProducts)
            /** Note: When products come from a Collection, the included [BelvirexCollection] is attached here
             * to each [ProductWithVariant]. **/

            val belvirexCollection = (filterQuery as? FilterQuery.Collection)?.collection
            val productsWithVariants = products.asProductWithVariantList(belvirexCollection)

            // Both update helpers change the items in place and return the same list, which is why
            // they can be chained before posting.
            productsWithVariants
                .run { updateAllProductsWishlistFlag(this) }
                .run { updateAllProductsLaunched(this) }
                .run { productsLiveData.postValue(this) }
        }
    }

    // New titles go to the front and removed ones are dropped, while the rest keep their order.
    // For example, with filterOptions [A, B] and incoming [B, C], A is removed and C is inserted
    // first, giving [C, B].
    private fun postFilterLiveData() {
        filterQuery?.let {

            val incoming = it.filterCategories?.flatMap { filterCategory ->
                filterCategory.filters.map { filter -> filter.title }
            } ?: emptyList()

            // Set differences work on titles, so two filters with the same title in different
            // categories appear as one chip.
            val removedFilters = filterOptions.subtract(incoming.toSet())
            val addedFilters = incoming.subtract(filterOptions.toSet())

            filterOptions.removeAll(removedFilters)
            filterOptions.addAll(0, addedFilters)

        } ?: filterOptions.clear()

        // Posts the mutable list itself, so observers see the same instance that later calls
        // change.
        filterOptionsLiveData.postValue(filterOptions)
    }

    private fun clearData() {
        isLoadingMoreItems = false
        products.clear()
        // Tells the screen to scroll back to the top the next time it shows the list.
        shouldResetScrollState = true
        // Resets the collection repository's requests so the next load starts from the first page.
        collectionRepository.resetRequests()
    }

    private fun incrementLoading() {
        setLoadingCount(value = (loadingCount + 1))
    }

    private fun decrementLoading() {
        setLoadingCount(value = (loadingCount - 1))
    }

    private fun addProductToSingleWishlist(
        product: Storefront.Product,
        wishlistAddType: WishlistAddType,
    ) {
        // A successful add refreshes the list so the heart shows as filled; any failure goes
        // through handleWishlistError, which also refreshes.
        viewModelScope.launch {
            try {
                wishlistRepository.addProductToSingleWishlist(product, wishlistAddType)
                refreshFavorites()
            } catch (e: Exception) {
                handleWishlistError(e)
            }
        }
    }

    private fun removeProductFromWishlist(product: Storefront.Product) {

        val productId = rawIdHelper.rawId(product)
        // The number of wishlists that contain the product decides whether to remove it directly
        // or to ask the user which list to use.
        val wishlists = wishlistRepository.getWishlistsForProduct(productId)

        when (wishlists.size) {
            // A product in no wishlist is reported as a removal failure, and the refresh in
            // handleWishlistError puts the badge back.
            0 -> handleWishlistError(WishlistException.RemoveFromWishlistException())
            1 -> {
                this.removeProductFromSingleWishlist(
                    product,
                    wishlistId = wishlists.first().listId
                )
            }
            else -> showRemoveFromWishlistDialogSingleEvent.postValue(
                RemoveFromWishlistParameter(
                    product = product,
                    wishlistUpdateSource = if (filterQuery is FilterQuery.Collection) {
                        WishlistUpdateSource.collection
                    } else {
                        WishlistUpdateSource.search_plp
                    },
                )
            )
        }
    }

    // Public, so the screen can also call it once the user picks a wishlist from the dialog.
    fun removeProductFromSingleWishlist(product: Storefront.Product, wishlistId: String) {
        viewModelScope.launch {
            try {
                val collection = (filterQuery as? FilterQuery.Collection)?.collection
                wishlistRepository.removeProductFromWishList(
                    wishlistId = wishlistId,
                    product = product,
                    wishlistUpdateSource = if (filterQuery is FilterQuery.Collection) {
                        WishlistUpdateSource.collection
                    } else {
                        WishlistUpdateSource.search_plp
                    },
                    entityId = collection?.id,
                )

                refreshFavorites()
            } catch (e: Exception) {
                handleWishlistError(e)
            }
        }
    }

    private fun handleWishlistError(exception: Exception) {
        // This exception type is ignored silently, with no error event and no refresh.
        when (exception) {
            is WishlistException.NoVariantsToRemoveFromWishlistException -> Unit
            else -> {
                sendUpdateWishlistErrorEvent(exception)

                // need to reset the wishlist badges because wishlist update failed.
                this.refreshFavorites()
            }
        }
    }

    private fun updateAllProductsWishlistFlag(
        productsWithVariants: List<ProductWithVariant>
    ): List<ProductWithVariant> {
        // All favourite variant ids are collected into a set once, so each product check below is
        // a set lookup.
        val wishlistVariantsIds = wishlistRepository.getAllFavoriteVariantIds().toSet()
        // When there are no favourites the flags are left as the conversion produced them.
        if (wishlistVariantsIds.isEmpty()) return productsWithVariants

        productsWithVariants.forEach { it.favorite = isProductInWishlist(it.product, wishlistVariantsIds) }
        return productsWithVariants
    }

    private fun updateAllProductsLaunched(
        productsWithVariants: List<ProductWithVariant>
    ): List<ProductWithVariant> {
        // When no countdown block exists, products keep whatever timer holders they already have.
        if (pdpCountdownTimerHelper.hasCountdownTimerBlock().not()) return productsWithVariants

        productsWithVariants.forEach {
            if (pdpCountdownTimerHelper.hasValidFutureMetafieldDate(it.product)) {
                val countDownTimerDate =
                    pdpCountdownTimerHelper.getDateFromCountdownTimerMetafield(it.product)

                // An existing holder is reused and recalculated, so an item keeps its holder
                // across rebuilds instead of getting a new one.
                if (it.countdownTimerStateHolder == null) {
                    it.countdownTimerStateHolder = CountdownTimerStateHolder().apply {
                        calculateRemainingTime(countDownTimerDate)
                    }
                } else {
                    it.countdownTimerStateHolder?.calculateRemainingTime(countDownTimerDate)
                }
            } else {
                it.countdownTimerStateHolder = null
            }
        }

        return productsWithVariants
    }

    private fun isProductInWishlist(product: Storefront.Product, wishlistVariantsIds: Set<String>): Boolean {
        // A product counts as favourite if any one of its variants is in the wishlist.
        val variantsRawIds = product.variantsRawIds(rawIdHelper)
        return variantsRawIds.any { wishlistVariantsIds.contains(it) }
    }

    private fun showNoSessionMessage(product: Storefront.Product) {
        noSessionSingleLiveEvent.postValue(Pair(getNoSessionMessage(), product))
    }

    private fun getNoSessionMessage(): String {
        val applicationName = BelvirexBaseApplication.instance.applicationName
        // The wording depends on whether account creation is enabled; both variants include the
        // application name.
        return if (appConfiguration.isAccountCreationEnabled) {
            resourceRepository.getString(
                R.string.message_no_user_session_wishlist_snackbar,
                applicationName
            )
        } else {
            resourceRepository.getString(
                R.string.message_no_user_session_wishlist_without_account_snackbar,
                applicationName
            )
        }
    }

    // Sort options are computed for whatever filterQuery holds at the time of the call.
    private suspend fun setupSortOptions() {
        try {
            val options = getSortOptionsUseCase(filterQuery = filterQuery)

            sortOptionsLiveData.postValue(options)
            // This flag is also posted when the options list is empty.
            showDefaultSortOptionLiveData.postValue(true)
        } catch (exception: Exception) {
            // The empty list hides the sort control through sortOptionsVisibilityLiveData.
            sortOptionsLiveData.postValue(emptyList())
        }
    }

    // Search results always allow sorting and filtering together, collections defer to the
    // repository, and a null query allows neither.
    private fun canSortAndFilter(): Boolean {
        return when (filterQuery) {
            is FilterQuery.Collection -> collectionRepository.canSortAndFilter
            is FilterQuery.Search -> true
            else -> false
        }
    }

    companion object {
        const val MISSING_WISHLIST = 0
        const val SINGLE_WISHLIST = 1
    }

}
