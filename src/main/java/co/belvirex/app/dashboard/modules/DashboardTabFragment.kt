/*
 * Shows one dashboard tab as a RecyclerView of blocks fed by DashboardTabViewModel, and turns taps
 * on those blocks into navigation to product details, product lists, the cart, web pages, routes
 * and search. onAttach must create the web chrome listener before the lazy adapter is first read,
 * because the adapter takes that listener when it is built. When the view is created, the fragment
 * wires up the list, registers its LiveData observers and then passes the optional multiBlockName
 * argument to the view model. Between block states it keeps the last sequence number, which
 * decides whether the next state redraws the whole list or only one position.
 */
package co.belvirex.app.dashboard.modules

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import co.belvirex.app.dashboard.databinding.FragmentDashboardTabBinding
import co.belvirex.app.dashboard.utils.adapters.DashboardTabAdapter
import co.belvirex.app.dashboard.utils.pokos.DashboardBlocksState
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlocksPayload
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.modules.base.BaseUGCFragmentBinding
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.app.utils.listeners.ProductWithVariantIdListener
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commonandroid.extensions.safeFindNavController
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.strings.isPdfUrl
import co.belvirex.commonandroid.extensions.view.isVisible
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.customblock.ScrollEvent
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commondomain.settings.enums.DashboardBlockType
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.activity.showSuccessSnackbar
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.helpers.ViewHolderImpressionMonitor
import co.belvirex.commonui.helpers.WebChromeClientHelper
import co.belvirex.commonui.listeners.SearchBarListener
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.commonuicompose.state.HomeUIState
import co.belvirex.datamodel.models.ugc.UGCProduct
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.bumptech.glide.Glide
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource
import kotlinx.coroutines.launch

/**
 * Implements four click-listener interfaces and passes itself four times to DashboardTabAdapter,
 * so taps inside blocks come back to the methods below.
 */
class DashboardTabFragment : BaseUGCFragmentBinding<FragmentDashboardTabBinding>(),
    ItemsClickListener, SearchBarListener, UGCListener, ProductWithVariantIdListener {

    /**
     * Assigned in onAttach. Reading it earlier, for example by building the adapter before attach,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var webChromeClientListener: WebChromeClientListener

    /**
     * Created on first read, not at construction. The first read comes no earlier than setupView,
     * where building the adapter reads it.
     */
    private val viewModel: DashboardTabViewModel by lazy(DashboardTabFragmentViewModelClosure2(this))

    /**
     * Shared with the adapter, and receives this fragment's onResume and onPause calls.
     */
    private val viewHolderImpressionMonitor = ViewHolderImpressionMonitor()

    /**
     * A lazy property on the fragment, so it is built once and outlives the view. After
     * onDestroyView detaches it, a recreated view gets this same instance back, with the listener
     * captured at its first build.
     */
    private val adapter: DashboardTabAdapter by lazy {
        DashboardTabAdapter(
            Glide.with(this),
            this,
            this,
            this,
            this,
            viewModel,
            viewHolderImpressionMonitor,
            webChromeClientListener,
            lifecycle
        )
    }

    /**
     * Starts at 0. A first state with sequence 1 and a non-Init payload therefore takes the
     * single-item path.
     */
    private var lastDashboardBlocksStateSequence = 0

    /**
     * Changes only when a HomeUIState with navigateByBottomTab arrives; otherwise it keeps its
     * previous value.
     */
    private var isSearchInBottomNav = false

    companion object {
        fun newInstance(multiBlockName: String? = null): DashboardTabFragment {
            val fragment = DashboardTabFragment()
            val args = Bundle().apply {
                // Stored even when null; processArguments and onSearchClicked then read null back.
                putString("multiBlockName", multiBlockName)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        // Created on every attach and before super.onAttach, so it is ready before any view work
        // starts.
        webChromeClientListener = WebChromeClientHelper(
            BuildConfigUtil().packageId,
            requireActivity(),
            this
        )
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDashboardTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupView creates and attaches the adapter before the observers can
        // deliver block states, and init runs only after those observers exist.
        setupView()
        registerObservers()
        processArguments()
    }

    override fun onDestroyView() {
        // The adapter lives longer than the view, so it is detached here so that it stops
        // referring to the destroyed RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        viewHolderImpressionMonitor.onResume()
        super.onResume()
    }

    override fun onPause() {
        viewHolderImpressionMonitor.onPause()
        super.onPause()
    }

    private fun processArguments() {
        val multiBlockName = arguments?.getString("multiBlockName")
        viewModel.init(multiBlockName)
    }

    private fun setupView() {
        binding.progressIndicator.applyIndeterminateTheme(getThemeV2Colors())
        binding.recyclerView.adapter = adapter
        // Gives the view type equal to DashboardBlockType.VIDEO.ordinal a pool limit of 0, so
        // recycled views of that type are never kept for reuse.
        binding.recyclerView.recycledViewPool.setMaxRecycledViews(
            DashboardBlockType.VIDEO.ordinal,
            0
        )
        binding.recyclerView.layoutManager = DashboardTabFragmentSetupViewClosure(context)
        // Runs on every layout change, even when the height is unchanged, and sends the
        // RecyclerView's current height in dp to the view model each time.
        binding.recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val deviceHeight =
                DimensionHelper.convertPixelToDp(binding.recyclerView.height.toFloat(), requireContext())
            viewModel.setCustomBlockDeviceHeight(deviceHeight)
        }
    }

    private fun registerObservers() {
        viewModel.apply {
            setupObserver(viewModel.blocksStateLiveData to DashboardTabFragmentRegisterObserversClosure1x1(this@DashboardTabFragment))
            setupObserver(viewModel.showProductLiveEvent to DashboardTabFragmentRegisterObserversClosure1x2(this@DashboardTabFragment))
            setupSingleEventObserver(viewModel.showCartLiveEvent to DashboardTabFragmentRegisterObserversClosure1x3(this@DashboardTabFragment))
            setupObserver(viewModel.showToastLiveEvent to DashboardTabFragmentRegisterObserversClosure1x4(this@DashboardTabFragment))
            setupSingleEventObserver(viewModel.showGatedLoginDialogLiveEvent to DashboardTabFragmentRegisterObserversClosure1x5(this@DashboardTabFragment))
            setupObserver(viewModel.showCollectionLiveEvent to DashboardTabFragmentRegisterObserversClosure1x6(this@DashboardTabFragment))
            // The isVisible reference is bound to the progress indicator of the binding that
            // exists at registration time.
            setupObserver(
                viewModel.loadingLiveData to DashboardTabFragmentRegisterObserversClosure1x7(
                    binding.progressIndicator::isVisible
                )
            )
            setupObserver(viewModel.homeUIStateLiveData to DashboardTabFragmentRegisterObserversClosure1x9(this@DashboardTabFragment))
            setupObserver(viewModel.scrollLiveEvent to DashboardTabFragmentRegisterObserversClosure1x10(this@DashboardTabFragment))
        }
    }

    internal fun scrollEventObserver(scrollEvent: ScrollEvent) =
        binding.recyclerView.smoothScrollToPosition(scrollEvent.position)

    internal fun showProductObserver(productWithIntentParams: ProductWithIntentParams) =
        ProductDetailsNavigator.openProductDetails(
            requireContext(),
            productWithIntentParams.source,
            productWithIntentParams.product,
            productWithIntentParams.variantRawId
        )

    /**
     * The items are always replaced first; the notify call that follows only chooses how much of
     * the list to redraw.
     */
    internal fun blocksStateObserver(dashboardBlocksState: DashboardBlocksState) {
        adapter.setItems(dashboardBlocksState.blocks)

        // Only a state directly following the previous one can refresh just its updated position
        val shouldDoFullRefresh = dashboardBlocksState.payload is DashboardBlocksPayload.Init ||
                lastDashboardBlocksStateSequence + 1 != dashboardBlocksState.sequence

        if (shouldDoFullRefresh) {
            adapter.notifyDataSetChanged()
        } else {
            dashboardBlocksState.positionUpdated?.let {
                adapter.notifyItemChanged(it, dashboardBlocksState.payload)
            }
        }

        // Recorded on both paths, so the next state is always compared with this one.
        lastDashboardBlocksStateSequence = dashboardBlocksState.sequence
    }

    internal fun showCartObserver() = CartNavigator.openCartFromSource(requireContext(), CartViewSource.automatic)

    internal fun showToastObserver(toastData: Pair<String, ToastType>) {
        // Only SUCCESS and ERROR produce a snackbar; every other ToastType is ignored.
        when (toastData.second) {
            ToastType.SUCCESS -> {
                requireActivity().showSuccessSnackbar(toastData.first, getThemeV2Colors())
            }
            ToastType.ERROR -> {
                requireActivity().showErrorSnackbar(BelvirexError(toastData.first), getThemeV2Colors())
            }
            else -> Unit
        }
    }

    /**
     * A null state, or one with navigateByBottomTab false, leaves isSearchInBottomNav unchanged.
     */
    internal fun homeUIStateObserver(homeUIState: HomeUIState?) {
        if (homeUIState != null && homeUIState.navigateByBottomTab) {
            isSearchInBottomNav =
                homeUIState.navigationState.screens.any {
                    // The label comparison ignores case, so a tab labelled "SEARCH" also counts.
                    it.label.contentEquals(
                        "Search",
                        ignoreCase = true
                    )
                }.orFalse()
        }
    }

    /**
     * collectionRawId is passed through as is, even when null, with the dashboard_custom_block
     * source.
     */
    internal fun showCollectionObserver(collectionRawId: String?) =
        ProductsListNavigator().openProductsListActivity(
            requireContext(),
            CollectionViewSource.dashboard_custom_block,
            null,
            null,
            collectionRawId,
        )

    /**
     * Always uses the cart_sign_in source and the view model's gatedLoginRepository, with both
     * optional arguments set to null.
     */
    internal fun showGatedLoginDialogObserver() = viewModel.showGatedLoginDialogUseCase(
        requireActivity(),
        AccountCreateSource.cart_sign_in,
        null,
        viewModel.gatedLoginRepository,
        null
    )

    /**
     * Unlike showProductObserver, this also passes the product's collection to the details screen.
     */
    override fun onProductClicked(productWithIntentParams: ProductWithIntentParams) =
        ProductDetailsNavigator.openProductDetails(
            requireContext(),
            productWithIntentParams.source,
            productWithIntentParams.product,
            productWithIntentParams.variantRawId,
            collection = productWithIntentParams.collection,
        )

    override fun onBlockWithProductClicked(productId: String?, source: ProductViewSource) =
        viewModel.onBlockWithProductClicked(productId, source)

    /**
     * Opens the list with a scene transition animation built from the current activity.
     */
    override fun onCollectionClicked(collection: BelvirexCollection, source: CollectionViewSource) =
        ProductsListNavigator().openProductsListActivity(
            context = requireActivity(),
            collectionViewSource = source,
            collection = collection,
            options = ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle()
        )

    override fun onWebPageClick(url: String) {
        // A PDF URL is handed to another app through ACTION_VIEW; any other URL opens in the app's
        // web view with an empty string as the custom parameter.
        if (url.isPdfUrl()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            this.startActivity(intent)
        } else {
            // The launch is tied to lifecycleScope, so it is cancelled if the fragment's lifecycle
            // is destroyed first.
            lifecycleScope.launch {
                WebViewNavigator.openWebViewWithCustomParams(requireContext(), url, "")
            }
        }
    }

    override fun onRouteClicked(destination: Destination) =
        GenericNavigator.navigateToDestination(requireContext(), destination)

    /**
     * Logs the search bar click, then forwards the tab's multiBlockName to the search screen as an
     * argument.
     */
    fun onSearchClicked(view: View) {
        AnalyticsHelper.newInstance().logSearchBarBlockClicked()
        val args = bundleOf("multiBlockName" to arguments?.getString("multiBlockName"))

        // When Search is also a bottom tab, the back stack is first popped to "main", keeping
        // "main", so the search screen opens from that level.
        if (isSearchInBottomNav) {
            safeFindNavController()?.popBackStack("main", false)
        }

        val navController = safeFindNavController()
        val searchDestination = navController?.findDestination("search")
        // Does nothing if there is no NavController or the graph has no "search" destination.
        if (navController != null && searchDestination != null) {
            navController.navigate(searchDestination.id, args)
        }
    }

    override fun onSearchBarClicked(view: View) {
        onSearchClicked(view)
    }

    /**
     * Opens product details with the specific variant id and the source passed in by the caller.
     */
    override fun onProductClicked(productWithVariantId: ProductWithVariantId, source: ProductViewSource) {
        showProductWithVariantId(productWithVariantId, source)
    }

    override fun onProductClicked(product: UGCProduct) {
        // Unlike the other product taps, a UGC product is handed to the view model rather than
        // opened here.
        viewModel.onProductClicked(product)
    }

    override fun onViewAllClicked() {
        // Uses the nullable activity, so the call is skipped silently when the fragment is
        // detached.
        activity?.startActivity(
            AddressableActivities.UGC_ACTIVITY.getIntentFor(packageName)
        )
    }

    private fun showProductWithVariantId(
        productWithVariantId: ProductWithVariantId,
        source: ProductViewSource
    ) {
        ProductDetailsNavigator.openProductDetails(
            context = requireContext(),
            source = source,
            product = productWithVariantId.product,
            variantRawId = productWithVariantId.variantId
        )
    }
}
