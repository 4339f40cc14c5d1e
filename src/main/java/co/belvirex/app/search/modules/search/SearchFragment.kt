/*
 * Runs the search screen: it builds the views, reads user actions from the search bar, tabs,
 * recommendation pills and product list, and passes them to SearchViewModel. The view model
 * answers through LiveData, and the observer methods in the Observers region apply each value by
 * changing the views or opening another screen. initFragment must run in this order: toolbar and
 * search bar first, then the other views and listeners, then the observers, then the recycler
 * view. Two activity-result launchers bring data back: the products list page can return a query
 * that restarts setup, and the barcode scanner returns a code that is passed to the view model.
 */
package co.belvirex.app.search.modules.search

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.LinearLayoutManager
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.search.R
import co.belvirex.app.search.databinding.FragmentSearchBinding
import co.belvirex.app.search.modules.barcodeScanner.BarcodeScannerActivity
import co.belvirex.app.search.modules.photosearch.PhotoSearchActivity
import co.belvirex.app.search.modules.search.viewobjects.SearchTab
import co.belvirex.app.search.modules.search.viewobjects.SearchTabs
import co.belvirex.app.search.utils.adapters.ProductSearchAdapter
import co.belvirex.app.search.utils.pokos.ProductSearchItem
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.app.utils.extensions.shopify.toProductAnalyticsModel
import co.belvirex.app.utils.helpers.DeepLinkHelper
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.commonandroid.extensions.recyclerview.endOfListReachedListener
import co.belvirex.commonandroid.extensions.setupNullableObserver
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.commonui.customviews.SearchBar
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.listeners.InlineSelectorPillListener
import co.belvirex.commonui.viewitems.InlineSelectorPillViewItem
import co.belvirex.utilities.annotations.DoNotRename
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource

/**
 * Description: Search screen where user could use search bar, browse products and get recommendations.
 */
@DoNotRename
class SearchFragment : BaseFragmentBinding<FragmentSearchBinding>(), ItemsClickListener, InlineSelectorPillListener {

    // region Variables and properties
    private val viewModel: SearchViewModel by lazy(SearchFragmentViewModelClosure2(this))
    /**
     * Created on first use and kept for the fragment's whole life. The fragment is passed in as
     * its ItemsClickListener, so product taps arrive at onProductClicked.
     */
    private val adapter: ProductSearchAdapter by lazy { ProductSearchAdapter(Glide.with(this), this) }
    private val productsListNavigator: ProductsListNavigator by lazy(SearchFragmentProductsListNavigatorClosure2)
    /**
     * Only a non-empty "search_query" extra from the products list page sets this value, and
     * setInitialSearch writes it into the search bar. While it is null, the search bar text is
     * left as it is.
     */
    private var initialSearch: String? = null

    /**
     * Registered in a property initializer, so it exists before the fragment starts, as the result
     * API requires. openProductsList uses it only when the view model has no overridden products
     * list page.
     */
    private val startProductsListPageCompleted =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // An empty returned query keeps whatever initialSearch held before, so the search
                // bar shows the earlier text again.
                result.data?.getStringExtra("search_query")?.let {
                    if (it.isNotEmpty()) {
                        initialSearch = it
                    }
                }
                // The tabs are cleared before setup runs again, because multiPageSearchObserver
                // adds every tab again and would otherwise repeat them.
                binding.tabLayout.removeAllTabs()
                initFragment()
            }
        }

    /**
     * Only a RESULT_OK result with a non-null "scannedCode" extra reaches
     * viewModel.barcodeCaptured; a cancelled scan is ignored.
     */
    private val getBarcodeScannerResult =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data
                    ?.getStringExtra("scannedCode")
                    ?.let { viewModel.barcodeCaptured(it) }
            }
        }

    // endregion

    // region Overriding Base VC methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is assigned here, before any other method reads binding, because every setup
        // step in initFragment depends on it.
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs again each time the view is recreated, because the earlier view's listeners and
        // observers belonged to views that no longer exist.
        initFragment()
    }

    override fun onResume() {
        super.onResume()
        // Shows the keyboard on every resume, including a return from the scanner, photo search or
        // product screens.
        binding.searchBar.showKeyboard()
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment but the view does not. Detaching it before
        // super lets the destroyed RecyclerView be released.
        binding.searchProductsRecyclerView.adapter = null
        super.onDestroyView()
    }

    // endregion

    // region Private methods

    private fun initFragment() {
        // setupToolbar comes first so the search bar and any initial query are in place before the
        // observers start sending values.
        setupToolbar()
        setupView()
        registerObservers()
        setupRecyclerView()
    }

    private fun setupView() {
        setupTheme()

        // Seeds the cart badge with the current count, or 0 if none has been posted yet. Later
        // changes come through updateProductsCount.
        binding.cartIconView.load(viewModel.productsCountLiveData.value.orZero())
        binding.cartIconView.setSafeOnClickListener {
            CartNavigator.openCartFromSource(requireContext(), CartViewSource.icon)
        }

        binding.barcodeScannerLayout.setSafeOnClickListener {
            startBarcodeScanner()
        }

        binding.photoSearchLayout.setSafeOnClickListener {
            openPhotoSearch()
        }

        // The fragment itself is the pill listener here, so taps on search recommendations reach
        // onInlineSelectorPillClicked at the end of the class.
        binding.searchRecommendationsView.init(this, themeV2Colors)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // multiPageSearchObserver stores the SearchTab as the tab's tag. If the tag is
                // anything else, the as? cast gives null and the view model receives null.
                viewModel.onTabSelected(tab?.tag as? SearchTab)
                viewModel.setupRecommendedSearches()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })

        // Collection pills get their own listener (see setupCollectionsRecommendationsView), so
        // their taps open a products list instead of filling the search bar.
        setupCollectionsRecommendationsView()
    }

    private fun setupTheme() {
        // Inside with, this is the Context that each themeV2Colors getter needs to resolve its
        // color.
        with(binding.root.context) {
            binding.container.setBackgroundColor(themeV2Colors.pageColor(this))

            binding.scanBarcodeView.setTextColor(themeV2Colors.secondaryTextColor(this))
            binding.scanBarcodeView.compoundDrawableTintList =
                ColorStateList.valueOf(themeV2Colors.iconsSecondaryColor(this))

            binding.topDivider.setBackgroundColor(themeV2Colors.dividingLinesColor(this))
            binding.middleDivider.setBackgroundColor(themeV2Colors.dividingLinesColor(this))
            binding.bottomDivider.setBackgroundColor(themeV2Colors.dividingLinesColor(this))

            binding.photoSearchView.setTextColor(themeV2Colors.secondaryTextColor(this))
            binding.photoSearchView.compoundDrawableTintList =
                ColorStateList.valueOf(themeV2Colors.iconsSecondaryColor(this))

            binding.titleTextView.setTextColor(themeV2Colors.primaryTextColor(this))
            binding.searchProductsRecyclerView.setBackgroundColor(themeV2Colors.pageColor(this))
            binding.separator.setBackgroundColor(themeV2Colors.dividingLinesColor(this))
            binding.progressIndicator.applyIndeterminateTheme(themeV2Colors)
        }
    }

    private fun setupToolbar() {
        binding.searchToolbar.updateBackgroundColor()
        binding.searchToolbar.setNavigationIcon(R.drawable.ic_back)
        binding.searchToolbar.updateToolbarItemsColor()
        // Back navigation comes from the base class; the toolbar only supplies the icon and the
        // click.
        binding.searchToolbar.setNavigationOnClickListener { navigateBack() }
        setupSearchBar(binding.searchBar)
    }

    private fun registerObservers() {
        // Uses the nullable variant because productsObserver treats a null list differently from
        // an empty one.
        setupNullableObserver(viewModel.productsLiveData to SearchFragmentRegisterObserversClosure1x1(this))
        setupObserver(viewModel.progressLiveData to SearchFragmentRegisterObserversClosure1x2(this))
        setupObserver(viewModel.productsCountLiveData to SearchFragmentRegisterObserversClosure1x3(this))
        setupObserver(viewModel.showBarcodeScannerLiveData to SearchFragmentRegisterObserversClosure1x4(this))
        // These two observers wrap the recommendation views directly instead of the fragment.
        setupObserver(
            viewModel.showSearchRecommendationsLiveData to
                SearchFragmentRegisterObserversClosure1x5(
                    SearchFragmentRegisterObserversClosure1x6(binding.searchRecommendationsView)
                )
        )
        setupObserver(
            viewModel.showCollectionsRecommendationsLiveData to
                SearchFragmentRegisterObserversClosure1x7(
                    SearchFragmentRegisterObserversClosure1x8(binding.collectionsRecommendationsView)
                )
        )
        setupObserver(
            viewModel.searchRecommendationsTypeLiveData to
                SearchFragmentRegisterObserversClosure1x9(this)
        )
        setupObserver(
            viewModel.searchRecommendationsLiveData to
                SearchFragmentRegisterObserversClosure1x10(this)
        )
        setupObserver(
            viewModel.collectionsRecommendationsLiveData to
                SearchFragmentRegisterObserversClosure1x11(this)
        )
        setupObserver(viewModel.showPhotoSearchLiveData to SearchFragmentRegisterObserversClosure1x12(this))
        setupObserver(viewModel.clearSearchLiveData to SearchFragmentRegisterObserversClosure1x13(this))
        setupObserver(viewModel.multiPageSearchLiveData to SearchFragmentRegisterObserversClosure1x14(this))
        setupObserver(viewModel.showProductsListPageLiveData to SearchFragmentRegisterObserversClosure1x15(this))
        // Redirect URIs from the view model are passed on to redirectObserver, which hands them to
        // DeepLinkHelper.
        setupObserver(viewModel.redirectEvent to SearchFragmentRegisterObserversClosure1x16(this))
    }

    private fun setupRecyclerView() {
        with(binding) {
            searchProductsRecyclerView.adapter = adapter
            // If the layout manager is not a LinearLayoutManager, the adapter stays attached but
            // no end-of-list paging listener is added.
            val layoutManager = searchProductsRecyclerView.layoutManager as? LinearLayoutManager
                ?: return
            // When the user scrolls to the end, the listener object built from viewModel is
            // notified.
            searchProductsRecyclerView.endOfListReachedListener(
                linearLayoutManager = layoutManager, listener = SearchFragmentSetupRecyclerViewClosure1x1(viewModel)
            )
        }
    }

    private fun startBarcodeScanner() {
        val intent = Intent(requireContext(), BarcodeScannerActivity::class.java)
        getBarcodeScannerResult.launch(intent)
        // Called right after launch so the scanner's opening animation replaces the default one.
        activity?.overridePendingTransition(R.anim.anim_up, R.anim.stay_still)
    }

    private fun openPhotoSearch() {
        // Starts photo search without asking for a result, so nothing from it flows back to this
        // fragment.
        Intent(activity?.baseContext, PhotoSearchActivity::class.java).also(::startActivity)
    }

    private fun setupCollectionsRecommendationsView() {
        binding.collectionsRecommendationsView.init(
            object : InlineSelectorPillListener {
                override fun onInlineSelectorPillClicked(pillText: String, index: Int) {
                    hideKeyboard()
                    // The pill index is matched to a collection by the view model, so it relies on
                    // the pill order matching the last collectionsRecommendationsLiveData list.
                    val collection = viewModel.getCollectionAtIndex(index)
                    openProductsList(collection = collection)
                }
            }, themeV2Colors
        )
    }

    private fun openProductsList(collection: BelvirexCollection? = null, searchInfo: SearchInfo? = null) {
        // When the page is not overridden it is started for a result, so a returned query can
        // reseed the search. When it is overridden, the navigator opens it directly and nothing
        // comes back.
        if (!viewModel.hasOverriddenProductsListPage()) {
            val packageName = requireContext().packageName
            val intent = productsListNavigator.getProductsListActivityIntent(
                currentPackageName = packageName,
                initialSource = CollectionViewSource.advanced_search,
                collection = collection,
                searchInfo = searchInfo
            )
            startProductsListPageCompleted.launch(intent)
        } else {
            productsListNavigator.openProductsListActivity(
                context = requireContext(),
                initialSource = CollectionViewSource.advanced_search,
                collection = collection,
                searchInfo = searchInfo
            )
        }
    }

    /**
     * If the view is not a SearchBar, nothing is wired up and initialSearch is never applied.
     */
    private fun setupSearchBar(view: View) {
        (view as? SearchBar)?.let { searchBar ->
            searchBar.setup(
                onTextChanged = SearchFragmentSetupSearchBarClosure1x1(viewModel),
                onActionButtonClicked = { openSearchResults(searchBar) },
                onSearchButtonClicked = { openSearchResults(searchBar) },
                onClearSearch = SearchFragmentSetupSearchBarClosure1x4(viewModel),
                theme = themeV2Colors
            )
            setInitialSearch(searchBar)
        }
    }

    private fun openSearchResults(searchBar: SearchBar) {
        viewModel.openSearchResults(searchQuery = searchBar.getText())
    }

    /**
     * Returns null and changes nothing when there is no initial search.
     */
    private fun setInitialSearch(searchBar: SearchBar) = initialSearch?.let { searchBar.setText(it) }

    // endregion

    // region Observers

    @VisibleForTesting
    internal fun productsObserver(products: List<ProductSearchItem>?) {
        with(binding) {
            // There are three states. A non-empty list shows the results, title and separator. An
            // empty list shows only the empty state. Null hides everything, including the empty
            // state, for example before any search has run.
            if (!products.isNullOrEmpty()) {
                searchEmptyStateView.gone()
                searchProductsRecyclerView.visible()
                adapter.products = products
                titleTextView.visible()
                separator.visible()
            } else {
                products?.let {
                    searchEmptyStateView.visible()
                } ?: searchEmptyStateView.gone()

                searchProductsRecyclerView.gone()
                titleTextView.gone()
                separator.gone()
            }
        }
    }

    @VisibleForTesting
    internal fun progressObserver(isLoading: Boolean) {
        binding.progressIndicator.setVisible(isLoading)
    }

    @VisibleForTesting
    internal fun updateProductsCount(count: Int) {
        binding.cartIconView.updateProductsCount(count)
    }

    @VisibleForTesting
    internal fun showBarcodeScannerObserver(showBarcode: Boolean?) {
        // A null value counts as false, so the scanner entry stays hidden until the view model
        // sends true.
        binding.barcodeScannerLayout.setVisible(showBarcode == true)
    }

    @VisibleForTesting
    internal fun searchRecommendationsTypeObserver(@StringRes title: Int) {
        // The value is a string resource id, not text, so it is resolved here.
        binding.searchRecommendationsView.setTitle(resources.getString(title))
    }

    @VisibleForTesting
    internal fun searchRecommendationsViewObserver(recommendations: List<String>) {
        with(binding.root.context) {
            // Each string becomes a pill with primary-color text and a brand-color border. The
            // pills are rebuilt from the whole list every time.
            binding.searchRecommendationsView.setPills(recommendations.map {
                InlineSelectorPillViewItem(
                    name = it,
                    textColor = themeV2Colors.primaryTextColor(this),
                    borderColor = themeV2Colors.brandPrimaryColor(this)
                )
            })
            binding.searchRecommendationsView.setTitleColor(themeV2Colors.primaryTextColor(this))
        }
    }

    @VisibleForTesting
    internal fun collectionRecommendationsViewObserver(
        recommendations: List<BelvirexCollection>?
    ) {
        with(binding.root.context) {
            // A null list leaves the current pills in place, but the title and its color are still
            // set.
            if (recommendations != null) {
                binding.collectionsRecommendationsView.setPills(recommendations.map {
                    InlineSelectorPillViewItem(
                        name = it.displayTitle,
                        textColor = themeV2Colors.primaryTextColor(this),
                        borderColor = themeV2Colors.brandPrimaryColor(this)
                    )
                })
            }
            binding.collectionsRecommendationsView.setTitle(
                this@SearchFragment.resources.getString(R.string.browse_by_categories)
            )
            binding.collectionsRecommendationsView.setTitleColor(themeV2Colors.primaryTextColor(this))
        }
    }

    @VisibleForTesting
    internal fun showPhotoSearchObserver(isVisible: Boolean?) {
        // A null value counts as false, as it does for the barcode entry.
        binding.photoSearchLayout.setVisible(isVisible == true)
    }

    @VisibleForTesting
    internal fun showClearSearchObserver(isVisible: Boolean) {
        binding.searchBar.showClearSearch(isVisible)
    }

    @VisibleForTesting
    internal fun showProductsListPageObserver(searchInfo: SearchInfo?) {
        openProductsList(searchInfo = searchInfo)
    }

    @VisibleForTesting
    internal fun multiPageSearchObserver(multiPageSearch: SearchTabs) {
        // If isEnabled is null it counts as disabled: the tab bar is hidden, the view model sets
        // up recommended searches directly, and no tabs are added.
        val isMultiSearchEnabled = multiPageSearch.isEnabled.orFalse()
        binding.tabLayout.setVisible(isMultiSearchEnabled)
        if (!isMultiSearchEnabled) {
            viewModel.setupRecommendedSearches()
            return
        }

        // Each tab carries its SearchTab as a tag so the selection listener can hand it back to
        // the view model.
        multiPageSearch.tabs.forEach {
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(it.title).setTag(it)
            )
        }
        // The "multiBlockName" argument picks the starting tab. If no position is found, orZero
        // selects the first tab. For example, a missing argument gives position 0.
        val initialTab = arguments?.getString("multiBlockName")
        val position = multiPageSearch.getSelectedPosition(initialTab).orZero()
        // Selecting a tab that is not already selected also fires onTabSelected in the listener
        // set in setupView.
        binding.tabLayout.getTabAt(position)?.select()
        // Called explicitly because select() does not notify the listener when the tab is already
        // selected, for example position 0, which TabLayout selects when the first tab is added.
        viewModel.onTabSelected(multiPageSearch.getSelectedTab(initialTab))
    }

    @VisibleForTesting
    internal fun redirectObserver(redirect: Uri) {
        // A new DeepLinkHelper is made for each redirect and uses the host activity to navigate.
        DeepLinkHelper().navigateViaDeepDive(requireActivity(), redirect)
    }

    // endregion

    // region Click listeners
    override fun onProductClicked(productWithIntentParams: ProductWithIntentParams) {
        hideKeyboard()
        // The search type comes from the product's source and is logged together with the
        // product's analytics model.
        val searchType = productWithIntentParams.getSearchTypeFromProductSource()
        AnalyticsHelper.newInstance().apply {
            logProductSelectedAfterSearch(
                productWithIntentParams.product.toProductAnalyticsModel(),
                searchType
            )
        }

        val intent = ProductDetailsNavigator.getProductDetailsActivityIntent(
            currentPackageName = packageName,
            pidAnalyticsInfo = productWithIntentParams.source,
            productV2 = productWithIntentParams.product,
            collection = productWithIntentParams.collection
        )
        // With CLEAR_TOP, if a matching product details activity is already in the task, the
        // activities above it are closed instead of another copy being stacked.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    override fun onInlineSelectorPillClicked(pillText: String, index: Int) {
        hideKeyboard()
        // The view model gets the pill text first, then the text is put into the search bar so it
        // matches the chosen recommendation.
        viewModel.onInlineSelectorPillClicked(pillText)
        binding.searchBar.setText(pillText)
    }
    // endregion
}
