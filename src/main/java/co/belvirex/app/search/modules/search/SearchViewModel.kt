/*
 * Drives a product search screen by turning typed queries, barcode scans, tab choices and
 * scroll-to-end signals into product lists, recommendation lists and navigation events exposed as
 * LiveData. Typed input goes through the public search, which either asks the recommendations
 * repository for suggestions, collections and a product preview, or runs a paged product query in
 * a coroutine. That query appends to a shared product list. Submitting a query goes through
 * searchAndRedirect or searchForProducts, which end in either a redirect Uri or a request to open
 * the products list page with the selected tab's facet filters. The shared list, current query,
 * barcode flag and the single running search job tie these paths together, so callers empty the
 * list before a fresh query's results are appended.
 */
package co.belvirex.app.search.modules.search

import android.net.Uri
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.search.modules.productsList.GetQueriedProductsUseCase
import co.belvirex.app.search.modules.productsList.GetSpellCorrectedSearchQueryUseCase
import co.belvirex.app.search.modules.search.viewobjects.SearchTab
import co.belvirex.app.search.modules.search.viewobjects.SearchTabs
import co.belvirex.app.search.utils.datasources.barcodescanner.BarcodeScannerDataSource
import co.belvirex.app.search.utils.pokos.ProductSearchItem
import co.belvirex.app.search.utils.repositories.photosearch.PhotoSearchRepository
import co.belvirex.app.search.utils.repositories.recommendedsearches.SearchRecommendationsRepository
import co.belvirex.app.search.utils.repositories.recommendedsearches.SearchRecommendationsRepositoryInterface
import co.belvirex.app.search.utils.repositories.search.SearchRepository
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface
import co.belvirex.app.utils.extensions.shopify.formattedTitle
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface
import co.belvirex.app.utils.repositories.search.SearchRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commonandroid.extensions.strings.fromHtml
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.commondomain.models.SearchType
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.multiplatform.models.appconfig.CorePageOverrides
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.isNotNull
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.ProductViewSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Every collaborator has a default singleton or new instance, so the class can be built with no
 * arguments while callers can substitute their own; corePageOverrides is read once here from the
 * app config's current value and is null if the config had not loaded yet.
 */
internal class SearchViewModel(
    barcodeScannerDataSource: BarcodeScannerDataSourceInterface = BarcodeScannerDataSource,
    photoSearchRepository: PhotoSearchRepositoryInterface = PhotoSearchRepository,
    getMultiPageSearchUseCase: GetMultiPageSearchUseCase = GetMultiPageSearchUseCase(),
    cartRepository: CartRepositoryInterface = CartRepository,
    private val logger: LogHelperInterface = LogHelper,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    private val searchRepository: SearchRepositoryInterface = SearchRepository,
    private val searchRecommendationsRepository: SearchRecommendationsRepositoryInterface = SearchRecommendationsRepository,
    private val getQueriedProductsUseCase: GetQueriedProductsUseCase = GetQueriedProductsUseCase(
        searchRepository = searchRepository
    ),
    private val getSpellCorrectedSearchQueryUseCase: GetSpellCorrectedSearchQueryUseCase = GetSpellCorrectedSearchQueryUseCase(),
    private val corePageOverrides: CorePageOverrides? = BelvirexBaseApplication
        .instance
        .repositoryComponent
        .appConfigRepository
        .appConfigLiveData
        .value
        ?.corePageOverrides,
    private val featureFlagRepository: FeatureFlagRepositoryInterface = FeatureFlagRepository,
) : ViewModel() {

    //Content
    val clearSearchLiveData = MutableLiveData<Boolean>()
    /**
     * clearSearch posts null here, so observers must treat null as no results rather than as a
     * list.
     */
    val productsLiveData = MutableLiveData<List<ProductSearchItem>>()
    val searchRecommendationsLiveData = MutableLiveData<List<String>>()
    val searchRecommendationsTypeLiveData = MutableLiveData<Int>()
    val showBarcodeScannerLiveData = MutableLiveData<Boolean>()
    val showPhotoSearchLiveData = MutableLiveData<Boolean>()
    val showSearchRecommendationsLiveData = MutableLiveData<Boolean>()
    val showCollectionsRecommendationsLiveData = MutableLiveData<Boolean>()
    val collectionsRecommendationsLiveData = MutableLiveData<List<BelvirexCollection>>()
    /**
     * Accumulates raw results across pages: the private search appends each response, and every
     * new query, barcode scan or clear empties it first.
     */
    private val products = ArrayList<Storefront.Product>()
    /**
     * The last text query passed to the public search; loadMore reuses it for paging and
     * highlightSearchQuery bolds it in titles.
     */
    private var currentSearchQuery = ""
    /**
     * Chooses whether loadMore pages through scannedBarcode or currentSearchQuery, and which view
     * source the items carry.
     */
    private var isSearchingBarcode = false
    private var scannedBarcode = ""
    /**
     * Guards onEndOfListReached so only one next-page request runs at a time; it is reset in the
     * finally block of every search job, including a cancelled one.
     */
    private var isLoadingNextPage = false
    /**
     * Holds the latest launched product search; non-paging searches cancel it so a late response
     * cannot append stale products.
     */
    private var searchJob: Job? = null

    //Events
    val redirectEvent = SingleLiveEvent<Uri>()
    val showProductsListPageLiveData = SingleLiveEvent<SearchInfo>()
    val productsCountLiveData: LiveData<Int> = cartRepository.itemsCountLiveData
    /**
     * Loading state comes from the search repository, not from this view model's own jobs.
     */
    val progressLiveData: LiveData<Boolean> = searchRepository.isLoadingLiveData
    /**
     * Decides whether the public search bypasses recommendations; only setToUserRequest changes
     * it, so it stays false while the repository displays previews only.
     */
    private var isUserSearchRequest = false
    /**
     * Lets updateProductsPreview skip exactly one empty-query preview, the one produced when
     * recommendations first load.
     */
    private var isFirstProductPreview = true
    /**
     * The selected tab; its facet filters narrow every later product query and products list page.
     */
    private var multiPageSearchIndex: SearchTab? = null
    val multiPageSearchLiveData = MutableLiveData<SearchTabs>()

    /**
     * postValue is asynchronous, so observers get these feature toggles and tabs on a later
     * main-thread pass, while the repository init runs immediately.
     */
    init {
        showBarcodeScannerLiveData.postValue(barcodeScannerDataSource.isEnabled())
        showPhotoSearchLiveData.postValue(photoSearchRepository.isEnabled())
        multiPageSearchLiveData.postValue(getMultiPageSearchUseCase())
        searchRepository.init()
    }

    /**
     * Empties the shared list and the repository's search state before the base class finishes
     * clearing.
     */
    override fun onCleared() {
        clearSearch()
        super.onCleared()
    }

    // region events

    fun onTabSelected(selectedIndex: SearchTab?) {
        multiPageSearchIndex = selectedIndex
    }

    fun manualSearch(query: String) {
        setToUserRequest(true)
        search(query)
    }

    /**
     * Example: with recommendations enabled, a typed query fetches suggestions; after manualSearch
     * on a repository that does not display previews only, the flag is true, so a paged
     * autocomplete query runs and the flag is reset for the next keystroke.
     */
    fun search(query: String) {
        currentSearchQuery = query
        isSearchingBarcode = false
        products.clear()

        if (searchRecommendationsRepository.isEnabled && !isUserSearchRequest) {
            performRecommendationsSearch()
        } else {
            setToUserRequest(false)
            search(query, SearchType.NEW_AUTO_COMPLETE_SEARCH, ProductViewSource.search_text)
        }
        // True only for a non-blank query, so a field holding only spaces posts false.
        clearSearchLiveData.postValue(query.isNotBlank())
    }

    fun clearSearch() {
        products.clear()
        searchRepository.clearSearch()
        productsLiveData.postValue(null)
    }

    /**
     * The barcode is searched as a user request, so a redirect in its result is followed.
     */
    fun barcodeCaptured(scannedCode: String) {
        isSearchingBarcode = true
        scannedBarcode = scannedCode
        products.clear()
        search(scannedCode, SearchType.USER_REQUESTED_SEARCH, ProductViewSource.search_barcode)
    }

    /**
     * Calls that arrive while a page is loading are dropped, not queued.
     */
    fun onEndOfListReached() {
        if (!isLoadingNextPage) {
            isLoadingNextPage = true
            loadMore()
        }
    }

    fun setupRecommendedSearches() {
        if (searchRecommendationsRepository.isEnabled) {
            performRecommendationsSearch()
        }
    }

    /**
     * Without product preview support the passed query is ignored and the current query is
     * searched again as a user request; with support, an empty query does nothing.
     */
    fun openSearchResults(searchQuery: String) {
        if (showProductsList()) {
            if (searchQuery.isNotEmpty()) {
                searchAndRedirect(searchQuery)
            }
        } else {
            isSearchingBarcode = false
            products.clear()
            search(currentSearchQuery, SearchType.USER_REQUESTED_SEARCH, ProductViewSource.search_text)
        }
    }

    /**
     * Sets the flag first, then starts the redirect search; the function returns Unit.
     */
    fun onInlineSelectorPillClicked(searchQuery: String) =
        setToUserRequest(true)
            .also { searchAndRedirect(searchQuery) }

    // endregion

    // region external plp page data
    fun hasOverriddenProductsListPage(): Boolean {
        // Requires both the feature flag and a non-null destination in the overrides captured at
        // construction.
        return featureFlagRepository.isPlpOverrideEnabled
                && corePageOverrides?.plp?.destination.isNotNull()
    }
    // endregion

    // region private helpers

    private fun searchAndRedirect(query: String) {
        // Repositories with term redirects are asked first and fall back to a full product query
        // only when no redirect exists; others open the products list page directly without
        // querying here.
        viewModelScope.launch {
            if (searchRepository.supportsSearchTermRedirect) {
                val redirect = searchRepository.fetchRedirect(query)
                if (redirect != null) {
                    redirectEvent.postValue(redirect)
                } else {
                    searchForProducts(query)
                }
            } else {
                clearSearch()
                showProductsListPageLiveData.value = SearchInfo(
                    searchQuery = query,
                    multipageSearchFacetFilters = multiPageSearchIndex?.toMultipageSearchTab()?.facetFilters
                )
            }
        }
    }

    private suspend fun searchForProducts(
        query: String,
        searchType: SearchType = SearchType.USER_REQUESTED_SEARCH
    ) {
        // The corrected query feeds the filter and the products list page, while analytics
        // receives the original text.
        val spellCorrectedQuery = getSpellCorrectedSearchQueryUseCase(query)
        val filterQuery = FilterQuery.Search(
            query = spellCorrectedQuery,
            multipageSearchFacetFilters = multiPageSearchIndex?.toMultipageSearchTab()?.facetFilters
        )
        // The use case always runs as a user-requested search, whatever searchType holds.
        val result = getQueriedProductsUseCase(
            query = filterQuery,
            type = SearchType.USER_REQUESTED_SEARCH
        )

        if (searchType == SearchType.USER_REQUESTED_SEARCH && result.redirect.isNullOrEmpty()) {
            // Logs the current contents of the shared products list, not result.products, and is
            // skipped when the result carries a redirect.
            analyticsHelper.logProductSearch(query, products.size, products.map { rawIdHelper.rawId(it) })
        }

        navigateToDestination(result, query, filterQuery)
    }

    private fun navigateToDestination(result: ProductsAndRelatedCategories, query: String, filterQuery: FilterQuery.Search) {
        // Stays false when the redirect is absent, empty or fails to parse, which sends the user
        // to the products list page instead.
        var navigationHandled = false
        result.redirect.takeIf { !it.isNullOrEmpty() }?.also { redirect ->
            try {
                redirectEvent.postValue(Uri.parse(redirect))
                navigationHandled = true
            } catch (e: Exception) {
                logger.logError(
                    TAG,
                    "failed to parse redirect for search : $redirect",
                    e
                )
            }
        }
        if (!navigationHandled) {
            clearSearch()
            showProductsListPageLiveData.value = SearchInfo(
                searchQuery = query,
                multipageSearchFacetFilters = multiPageSearchIndex?.toMultipageSearchTab()?.facetFilters,
                filter = filterQuery
            )
        }
    }

    private fun setToUserRequest(isRequestedByUser: Boolean) {
        // While the repository displays previews only, the flag is frozen, so the public search
        // uses recommendations whenever they are enabled.
        if (!searchRecommendationsRepository.displaysPreviewOnly) {
            this.isUserSearchRequest = isRequestedByUser
        }
    }

    /**
     * True only when recommendations are enabled and can carry a product preview;
     * openSearchResults then routes to searchAndRedirect.
     */
    private fun showProductsList(): Boolean {
        return searchRecommendationsRepository.isEnabled && searchRecommendationsRepository.supportsProductPreview
    }

    /**
     * Paging resumes whichever search last set isSearchingBarcode, so after a scan the barcode,
     * not the typed text, is requested again.
     */
    private fun loadMore() {
        val query = if (isSearchingBarcode) {
            scannedBarcode
        } else {
            currentSearchQuery
        }
        val source = if (isSearchingBarcode) {
            ProductViewSource.search_barcode
        } else {
            ProductViewSource.search_text
        }
        search(query, SearchType.NEXT_PAGE, source)
    }

    /**
     * The three updates run in order on the same response, and updateProductsPreview may itself
     * start a product search.
     */
    private fun performRecommendationsSearch(searchQuery: String = currentSearchQuery) {
        viewModelScope.launch {
            val recommendations = searchRecommendationsRepository.getSearchRecommendations(searchQuery)
            updateSearchRecommendations(recommendations.searches)
            updateCollectionsRecommendations(recommendations.collections)
            updateProductsPreview(recommendations.products)
        }
    }

    private fun search(
        productQuery: String,
        searchType: SearchType,
        source: ProductViewSource,
    ) {
        // Next-page requests keep the running job so paging does not cancel the first load; any
        // other type replaces it.
        if (searchType != SearchType.NEXT_PAGE) searchJob?.cancel()
        searchJob = viewModelScope.launch {
            try {
                // Reads the tab's facetFilters directly and turns each string into a filter
                // category, while the submit paths pass facet filters from toMultipageSearchTab.
                val facetFilters = multiPageSearchIndex?.facetFilters
                val filters = facetFilters?.let(::getMultiPageSearchFilter)
                val result = getQueriedProductsUseCase(
                    query = FilterQuery.Search(productQuery, filterCategories = filters),
                    type = searchType
                )
                // Appends, so for NEXT_PAGE the posted list holds all pages so far.
                products.addAll(result.products)
                productsLiveData.postValue(productsToProductSearchItems(products, source))
                // Only user-requested searches follow a redirect; autocomplete and paging results
                // are shown even if they carry one.
                if (searchType == SearchType.USER_REQUESTED_SEARCH && result.redirect?.isNotEmpty() == true) {
                    result.redirect?.takeIf { it.isNotEmpty() }?.also {
                        try {
                            redirectEvent.postValue(Uri.parse(it))
                            // Leaves the coroutine after posting and skips the analytics log;
                            // finally still resets the paging flag.
                            return@launch
                        } catch (e: Exception) {
                            // A redirect that fails to parse is logged and the search goes on to
                            // analytics as if there were none.
                            logger.logError(
                                TAG,
                                "failed to parse redirect for search : $it",
                                e
                            )
                        }
                    }
                }
                analyticsHelper.logProductSearch(productQuery, products.size, products.map { rawIdHelper.rawId(it) })
            } catch (e: Exception) {
                // Invalid searches are logged as warnings; any other exception, including the
                // cancellation of a replaced job, is logged as an error.
                if (e is FeatureException.InvalidSearchException) {
                    logger.logWarning(this@SearchViewModel.TAG, e.message.orEmpty())
                } else {
                    logger.logError(this@SearchViewModel.TAG, e.message, e)
                }
            } finally {
                isLoadingNextPage = false
            }
        }
    }

    /**
     * Example: ["sale"] becomes one category titled sale holding one filter whose title and tag
     * are both sale and which has no image.
     */
    private fun getMultiPageSearchFilter(filters: List<String>): List<FilterCategory> {
        return filters.map {
            FilterCategory(
                title = it,
                filters = listOf(
                    Filter(
                        title = it,
                        image = null,
                        tag = it
                    )
                )
            )
        }
    }

    private fun productsToProductSearchItems(
        products: List<Storefront.Product>,
        source: ProductViewSource,
    ): List<ProductSearchItem> = products.map {
        // Every title is highlighted against the current text query, barcode results included.
        val highlightedTitle = highlightSearchQuery(it.formattedTitle, currentSearchQuery)
        ProductSearchItem(it, highlightedTitle, source)
    }

    private fun highlightSearchQuery(productTitle: String, searchQuery: String): Spanned {
        var title = productTitle

        if (searchQuery.isNotBlank()) {
            // Escaping makes characters such as a dot or plus match literally; example: title Red
            // Dress with query dress becomes Red <b>Dress</b>, keeping the title's own casing.
            val regex = Regex(Regex.escape(searchQuery), RegexOption.IGNORE_CASE)
                title = regex.replace(productTitle) { "<b>${it.value}</b>" }
        }

        // Even without a query the title is still parsed as HTML.
        return title.fromHtml()
    }

    // endregion

    // region searchRecommendations

    private fun updateSearchRecommendations(searchRecommendations: List<String>) {
        // An empty list hides the section but leaves the previous suggestions in the LiveData.
        if (searchRecommendations.isNotEmpty()) {
            showSearchRecommendationsLiveData.postValue(true)
            searchRecommendationsLiveData.postValue(searchRecommendations)
        } else {
            showSearchRecommendationsLiveData.postValue(false)
        }
    }

    private fun updateCollectionsRecommendations(collections: List<BelvirexCollection>) {
        // Never posts false, so an empty response leaves the previous visibility and collections
        // in place.
        if (collections.isNotEmpty() && searchRecommendationsRepository.supportsProductPreview) {
            showCollectionsRecommendationsLiveData.postValue(true)
            collectionsRecommendationsLiveData.postValue(collections)
        }
    }

    private fun updateProductsPreview(products: List<Storefront.Product>?) {
        if (searchRecommendationsRepository.supportsProductPreview) {
            productsLiveData.postValue(
                products.takeIf {
                    // Posts null only when the repository displays previews only, the preview is
                    // null or empty, and the query is empty; example: an empty preview for query
                    // shoes is still posted as an empty list.
                    !searchRecommendationsRepository.displaysPreviewOnly
                        || !it.isNullOrEmpty()
                        || currentSearchQuery.isNotEmpty()
                }?.let {
                    productsToProductSearchItems(it, ProductViewSource.search_text)
                }
            )

        } else {
            //the first preview with an empty query comes from the recommendation search and is skipped
            if (!isFirstProductPreview || currentSearchQuery.isNotEmpty()) {
                // Without preview support, products come from a regular autocomplete search
                // instead.
                search(currentSearchQuery, SearchType.NEW_AUTO_COMPLETE_SEARCH, ProductViewSource.search_text)
            }
            // Cleared after the first call, so later empty-query previews do run a search.
            isFirstProductPreview = false
        }
    }

    fun getCollectionAtIndex(index: Int): BelvirexCollection? {
        val collections = collectionsRecommendationsLiveData.value
        // Reads the last delivered value, so a list posted moments ago may not be visible yet;
        // returns null when none was posted and throws for an index outside the list.
        return collections?.get(index)
    }

    // endregion
}
