/*
 * Runs the collections tab: a search bar above a list of collection rows. On view creation it
 * wires the bar and list, observes three LiveData streams from CollectionListViewModel, then asks
 * for collections. The list state feeds the adapter and shows or hides the bar's barcode and
 * photo-search entries. The home state decides whether opening search first pops back to the main
 * route. A tapped row opens the collection's products or its sub-collections, and a scanned code
 * opens search results.
 */
package co.belvirex.app.collectionlist

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import co.belvirex.app.collectionlist.databinding.FragmentCollectionListBinding
import co.belvirex.app.collectionlist.listeners.OnCollectionItemClickListener
import co.belvirex.app.collectionlist.pokos.CollectionListState
import co.belvirex.app.collectionlist.pokos.CollectionSubItemsData
import co.belvirex.app.collectionlist.viewHolders.CollectionSubItemAdapter
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.search.modules.barcodeScanner.BarcodeScannerActivity
import co.belvirex.app.search.modules.photosearch.PhotoSearchActivity
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.commonandroid.extensions.getViewModel
import co.belvirex.commonandroid.extensions.safeFindNavController
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.themes.SearchBarTheme
import co.belvirex.commonuicompose.state.HomeUIState
import co.belvirex.utilities.annotations.DoNotRename
import com.bumptech.glide.Glide
import com.belvirex.tracker.events.CollectionViewSource

/**
 * The collections tab (route "collections"): a search bar (with the search feature's barcode scanner and photo search
 * when the settings enable them), then the menu's collections, or all of them, each with an image.
 */
@DoNotRename
class CollectionListFragment : BaseFragmentBinding<FragmentCollectionListBinding>(), OnCollectionItemClickListener {

    private val viewModel: CollectionListViewModel by lazy { getViewModel() }

    /**
     * Glide.with(this) ties image loads to this fragment's lifecycle, and the fragment itself
     * handles row clicks.
     */
    private val adapter by lazy { CollectionSubItemAdapter(Glide.with(this), this, themeV2Colors) }

    /**
     * Written by homeUIStateObserver and read by openSearch; false until the first home state
     * arrives.
     */
    private var isSearchInBottomNav = false

    /**
     * Registered in a property initializer, so it exists before the fragment starts, as
     * activity-result registration requires.
     */
    private val getBarcodeScannerResult = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only an OK result with a "scannedCode" extra opens results; a cancel or a missing
            // extra does nothing.
            result.data?.getStringExtra("scannedCode")?.let(::openSearchResults)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here; the fragment machinery adds the returned root
        // itself.
        _binding = FragmentCollectionListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setBackgroundColor(themeV2Colors.pageColor(requireContext()))
        binding.progressIndicator.applyIndeterminateTheme(themeV2Colors)
        binding.searchBar.setup(onClicked = { openSearch() }, theme = SearchBarTheme(pokoTheme = themeV2Colors))
        // The barcode scanner goes through the result launcher so its code comes back; photo
        // search starts without waiting for a result.
        binding.searchBar.setupEntries(
            onBarcodeClicked = { getBarcodeScannerResult.launch(Intent(requireContext(), BarcodeScannerActivity::class.java)) },
            onPhotoSearchClicked = { startActivity(Intent(requireContext(), PhotoSearchActivity::class.java)) },
        )
        setupObserver(viewModel.homeUIStateLiveData to ::homeUIStateObserver)
        setupObserver(viewModel.collectionListStateLiveData to ::collectionListStateObserver)
        setupObserver(viewModel.loadingLiveData to binding.progressIndicator::setVisible)
        // Called after the observers are set, and again each time the view is recreated.
        viewModel.fetchCollections()
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, which is longer than its views, so detaching
        // it here keeps the adapter from holding on to the destroyed RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun collectionListStateObserver(state: CollectionListState) {
        // The top-level list has no banner image, so the banner slot is null.
        adapter.setCollectionSubItemsData(CollectionSubItemsData(null, state.collectionItems))
        binding.searchBar.showBarcode(state.showBarcodeScanner)
        binding.searchBar.showPhotoSearch(state.showPhotoSearch)
    }

    /** As home's search bar: with the search among the bottom tabs, the bar goes to that tab. */
    private fun homeUIStateObserver(homeUIState: HomeUIState) {
        // True only when navigation uses bottom tabs and some screen is labelled "Search" in any
        // letter case, such as "SEARCH".
        isSearchInBottomNav = homeUIState.navigateByBottomTab &&
            homeUIState.navigationState.screens.any { it.label.contentEquals("Search", ignoreCase = true) }
    }

    private fun openSearch() {
        // Pops back to "main" but keeps it, so search opens above the main route; a missing
        // controller or a missing "search" destination skips navigation.
        if (isSearchInBottomNav) safeFindNavController()?.popBackStack("main", false)
        val navController = safeFindNavController()
        navController?.findDestination("search")?.let { navController.navigate(it.id) }
    }

    /** A scanned code's search: the products list of its results. */
    private fun openSearchResults(code: String) =
        ProductsListNavigator().openProductsListActivity(requireContext(), CollectionViewSource.advanced_search, searchInfo = SearchInfo(code))

    override fun onCollectionItemClick(collectionItem: CollectionItem) {
        // Built from the activity so that the opened screen can play a scene transition.
        val options = ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle()
        val analyticsHelper = AnalyticsHelper.newInstance()
        // A null navigationItem, or one with no sub-items, counts as a leaf and opens its
        // products; otherwise the sub-collection screen opens with the row's title.
        if (collectionItem.navigationItem?.subItems.isNullOrEmpty()) {
            analyticsHelper.logBrowseCollectionClicked(collection = collectionItem.collection)
            ProductsListNavigator().openProductsListActivity(
                context = requireContext(),
                collectionViewSource = CollectionViewSource.advanced_search,
                collection = collectionItem.collection,
                options = options
            )
        } else {
            analyticsHelper.logBrowseSubMenuCollectionOpened(collectionTitle = collectionItem.title)
            SubItemsNavigator().openSubItems(requireContext(), collectionItem, options)
        }
    }
}
