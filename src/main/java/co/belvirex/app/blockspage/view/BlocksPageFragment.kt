/*
 * Shows the blocks page whose id comes from the "id" argument. It injects its view model factory
 * on attach, builds the adapter and list when the view is created, then observes the view model
 * and starts loading. uiState drives the progress indicator, the list and the error snackbar. The
 * one-shot events lead to the login, product, collection and cart screens, to snackbars, to the
 * gated-login dialog and to scrolling. Two activity-result launchers feed the outcome of login
 * flows back to the view model. They are registered as field initialisers because
 * registerForActivityResult must be called before the fragment is started.
 */
package co.belvirex.app.blockspage.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.belvirex.app.blockspage.BlocksPageTitleUIState
import co.belvirex.app.blockspage.BlocksPageUIState
import co.belvirex.app.blockspage.BlocksPageViewModel
import co.belvirex.app.blockspage.databinding.FragmentBlocksPageBinding
import co.belvirex.app.blockspage.view.di.BlocksPageProvider
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.commonandroid.extensions.setupFlowObserver
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.activity.showSuccessSnackbar
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commonui.helpers.ViewHolderImpressionMonitor
import co.belvirex.commonui.helpers.WebChromeClientHelper
import co.belvirex.commonui.listeners.TitleListener
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.utilities.annotations.DoNotRename
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import javax.inject.Inject

/** A blocks page of the platform (argument "id"): its blocks in a list, titled when the page says so. */
@DoNotRename
class BlocksPageFragment : BaseFragmentBinding<FragmentBlocksPageBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access, which relies on viewModelFactory having been injected in
     * onAttach.
     */
    private val viewModel: BlocksPageViewModel by viewModels { viewModelFactory }

    private val viewHolderImpressionMonitor = ViewHolderImpressionMonitor()
    private lateinit var adapter: BlocksPageAdapter

    /**
     * A missing argument gives an empty id, which is passed to loadPage unchanged.
     */
    private val pageId: String
        get() = arguments?.getString("id").orEmpty()

    /**
     * After the login the page requires, success reloads the page and any other result leaves the
     * screen.
     */
    private val userAuthenticationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) viewModel.loadPage(pageId) else navigateBack()
        }

    /**
     * After the gated-login dialog's flow, success resumes the pending custom-block items and any
     * other result drops them.
     */
    private val gatedLoginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) viewModel.onGatedLoginCompleted() else viewModel.gatedLoginRepository.clearPendingItems()
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreate, so viewModelFactory is set before the view model is first used.
        BlocksPageProvider.blocksInternalGraph().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBlocksPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter shares the view model's web view cache and receives the view model itself,
        // so custom blocks can call its actions.
        adapter = BlocksPageAdapter(
            viewModel.webViewCache,
            WebChromeClientHelper(BuildConfigUtil().packageId, requireActivity(), this),
            viewHolderImpressionMonitor,
            viewModel
        )
        binding.blocksPageRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.blocksPageRecyclerView.adapter = adapter
        // On every layout change, the list height is converted from pixels to dp and handed to the
        // view model for the custom blocks.
        binding.blocksPageRecyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            viewModel.setCustomBlockDeviceHeight(DimensionHelper.convertPixelToDp(binding.blocksPageRecyclerView.height.toFloat(), requireContext()))
        }
        setupObservers()
        viewModel.loadPage(pageId)
    }

    private fun setupObservers() {
        setupFlowObserver(viewModel.uiState to ::uiStateObserver)
        setupObserver(viewModel.titleLiveData to { title: BlocksPageTitleUIState ->
            if (title.displayTitle) (activity as? TitleListener)?.onSetTitle(title.title)
        })
        setupSingleEventObserver(viewModel.loginRequiredLiveEvent to {
            userAuthenticationLauncher.launch(UserAuthenticationNavigator.getIntent(packageName, AccountCreateSource.blocks_page))
        })
        setupObserver(viewModel.showProductLiveEvent to { product: ProductWithIntentParams ->
            ProductDetailsNavigator.openProductDetails(requireContext(), product.source, product.product, product.variantRawId)
        })
        setupObserver(viewModel.showCollectionLiveEvent to { collectionRawId: String ->
            ProductsListNavigator().openProductsListActivity(requireContext(), collectionRawId, CollectionViewSource.dashboard_custom_block)
        })
        setupSingleEventObserver(viewModel.showCartLiveEvent to {
            CartNavigator.openCartFromSource(requireContext(), CartViewSource.automatic)
        })
        // Only SUCCESS and ERROR types show a snackbar; other toast types are ignored.
        setupObserver(viewModel.showToastLiveEvent to { (message, type): Pair<String, ToastType> ->
            when (type) {
                ToastType.SUCCESS -> requireActivity().showSuccessSnackbar(message = message, themeV2Colors = themeV2Colors)
                ToastType.ERROR -> requireActivity().showErrorSnackbar(error = BelvirexError(message), themeV2Colors = themeV2Colors)
                else -> {}
            }
        })
        setupSingleEventObserver(viewModel.showGatedLoginDialogLiveEvent to {
            viewModel.showGatedLoginDialogUseCase(
                requireActivity(), AccountCreateSource.blocks_page, null, viewModel.gatedLoginRepository, null, gatedLoginLauncher
            )
        })
        // Without a view holder for the position, for example when the block is off screen, no
        // scroll happens. To reach the bottom, the offset is the item's bottom minus the list
        // height: an item ending at 3000 px in a 2000 px list scrolls by 1000 px so both bottoms
        // meet. Otherwise the item's top is used, bringing the item's top to the list's top.
        setupObserver(viewModel.scrollToBlockLiveEvent to { (position, toBottom): Pair<Int, Boolean> ->
            val holder = binding.blocksPageRecyclerView.findViewHolderForAdapterPosition(position) ?: return@to
            val offset = if (toBottom) holder.itemView.bottom - binding.blocksPageRecyclerView.height else holder.itemView.top
            binding.blocksPageRecyclerView.smoothScrollBy(0, offset)
        })
    }

    /**
     * The progress indicator shows only in Loading. Success replaces the adapter's items, and
     * Error shows a snackbar with its message resource.
     */
    private fun uiStateObserver(uiState: BlocksPageUIState) {
        binding.blocksPageProgressIndicator.setVisible(uiState is BlocksPageUIState.Loading)
        when (uiState) {
            is BlocksPageUIState.Success -> adapter.items = uiState.scrollableContent
            is BlocksPageUIState.Error -> requireActivity().showErrorSnackbar(
                error = BelvirexError(getString(uiState.message)),
                themeV2Colors = themeV2Colors
            )
            BlocksPageUIState.Loading -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Impression tracking follows the fragment's resume and pause. On pause it stops before
        // the base class pauses.
        viewHolderImpressionMonitor.onResume()
    }

    override fun onPause() {
        viewHolderImpressionMonitor.onPause()
        super.onPause()
    }
}
