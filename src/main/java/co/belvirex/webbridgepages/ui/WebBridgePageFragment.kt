/*
 * Hosts a web-bridge page in a fragment. When the view is created, it asks the view model to load
 * the page named by the "id" argument, along with any WEBVIEW_-prefixed parameters. It then reacts
 * to the page info the view model publishes: it either starts login or binds a web block into
 * customPagesBlockTop. The bound block calls back through this fragment as its
 * CustomBlockActionListener and TitleListener. Cart, product, toast, discount and collection calls
 * go to the view model, whose live events are observed here and turned into navigation or
 * snackbars, while vault, wishlist, analytics, identity, screen and scroll calls are passed
 * unchanged to the application-wide listener. Injection in onAttach must happen before the
 * viewModel property is first read.
 */
package co.belvirex.webbridgepages.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import co.belvirex.app.MainActivity
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commondomain.customblock.Wishlist
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.enums.webbridgepages.WebBridgePageType
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.pokos.customblock.CustomBlockCustomerIdentity
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.activity.showSuccessSnackbar
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.helpers.WebChromeClientHelper
import co.belvirex.commonui.listeners.CustomBlockListeners
import co.belvirex.commonui.listeners.TitleBarListener
import co.belvirex.commonui.listeners.TitleListener
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.commonui.pokos.webbridgepages.WebBridgePageBlock
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.multiplatform.models.appconfig.NavItem
import co.belvirex.multiplatform.models.appconfig.NavItemConfig
import co.belvirex.multiplatform.models.pages.PageInfo
import co.belvirex.multiplatform.persistence.VaultManager
import co.belvirex.utilities.annotations.DoNotRename
import co.belvirex.webbridgepages.databinding.FragmentWebBridgePageBinding
import co.belvirex.webbridgepages.di.internalGraph
import com.google.gson.JsonObject
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@DoNotRename
class WebBridgePageFragment : BaseFragmentBinding<FragmentWebBridgePageBinding>(),
    CustomBlockActionListener, TitleListener {
    /**
     * Created in onAttach with the host activity and this fragment as title listener. It is handed
     * to each bound block, so it must exist before showWebBridgePageUrl runs.
     */
    private lateinit var webChromeClientListener: WebChromeClientHelper
    /**
     * Application-wide listener that receives every call this fragment does not handle itself. It
     * is read once, when the fragment instance is constructed.
     */
    private val customBlockActionListener: CustomBlockActionListener =
        BelvirexBaseApplication.instance.appComponent.customBlockActionListener

    /**
     * The factory lambda is only evaluated on first access of viewModel, which happens in
     * onViewCreated or later, after onAttach has injected viewModelFactory.
     */
    private val viewModel: WebBridgePageViewModel by viewModels { this.viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Falls back to an empty string when there are no arguments or no "id" string among them.
     */
    private val pageId: String
        get() = arguments?.getString("id").orEmpty()

    /**
     * Throws if the host activity is not an AppCompatActivity; hideBackArrow only reads it after
     * confirming the host is MainActivity.
     */
    private val supportActionBar
        get() = (requireActivity() as AppCompatActivity).supportActionBar

    /**
     * Registered as a property initializer, so registration happens at construction. It is passed
     * to the gated-login dialog use case; any result other than RESULT_OK is ignored.
     */
    private val startUserAuthenticatorForResults =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.onGatedLoginCompleted()
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills viewModelFactory, which the viewModels delegate needs on first use.
        internalGraph().inject(this)
        webChromeClientListener = WebChromeClientHelper(BuildConfigUtil().packageId, requireActivity(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebBridgePageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Themes the progress indicator that onLoading shows and hides for the bound block.
        binding.progressIndicator.applyIndeterminateTheme(themeV2Colors)
        hideBackArrow()
        setupObservers()
        // webViewParams is rebuilt from the arguments on every read, so a later reload after login
        // sends the same parameters.
        viewModel.loadPage(pageId, webViewParams)
    }

    override fun onSetTitle(title: String) {
        // Titles pushed by the web content reach the activity only while the view model allows it.
        // A Hybrid page's own title, set in showWebBridgePageUrl, can otherwise be replaced by
        // later web title changes.
        if (viewModel.shouldListenForTitleChanges) {
            setTitleOnActivity(title)
        }
    }

    private fun setupObservers() {
        setupObserver(viewModel.webBridgePageInfoLiveData to ::webBridgePageInfoObserver)
        setupObserver(viewModel.showProductLiveEvent to ::showProductObserver)
        setupSingleEventObserver(viewModel.showCartLiveEvent to ::showCartObserver)
        setupObserver(viewModel.showToastLiveEvent to ::showToastObserver)
        setupObserver(viewModel.showCollectionLiveEvent to ::showCollectionObserver)
        setupSingleEventObserver(
            viewModel.showGatedLoginDialogLiveEvent to ::showGatedLoginDialogObserver
        )
    }

    /**
     * Keeps only string extras whose key starts with the prefix, strips the prefix, then adds the
     * deep-link query parameters. Because the route map is on the right of +, it wins on duplicate
     * keys. Example: extras {"id":"p1","WEBVIEW_lang":"en"} and a route query
     * ?WEBVIEW_lang=fr&WEBVIEW_ref=home give {"lang":"fr","ref":"home"}. A query parameter without
     * a value maps to "".
     */
    private val webViewParams: Map<String, String>
        get() = (arguments?.keySet() ?: emptySet())
            .filter { key -> key.startsWith(WEBVIEW_PREFIX) }
            .mapNotNull { key -> arguments?.getString(key)?.let { key.substringAfter(WEBVIEW_PREFIX) to it } }
            .toMap() + routeWebViewParams

    // The web view parameters that the route the page was opened by carries in its query (GenericNavigator's)
    private val routeWebViewParams: Map<String, String>
        get() = arguments?.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)?.data?.let { route ->
            route.queryParameterNames.filter { it.startsWith(WEBVIEW_PREFIX) }.associate { it.substringAfter(WEBVIEW_PREFIX) to route.getQueryParameter(it).orEmpty() }
        }.orEmpty()

    // region LiveData observers
    private fun webBridgePageInfoObserver(webBridgePageInfo: PageInfo?) {
        // Null values and page info of any other kind are ignored.
        if (webBridgePageInfo !is PageInfo.WebBridge) return
        hideBackArrow()
        // When auth is required, the page is not shown yet. A RESULT_OK from loginActivityResult
        // calls loadPage again, which publishes fresh page info back into this observer.
        if (webBridgePageInfo.isCustomerAuthRequired) {
            launchLoginActivityForResult()
        } else {
            showWebBridgePageUrl(url = webBridgePageInfo.url, pageInfo = webBridgePageInfo)
        }
    }

    private fun showWebBridgePageUrl(url: String, pageInfo: PageInfo.WebBridge) {
        val listeners = CustomBlockListeners(
            customBlockActionListener = this,
            webChromeClientListener = webChromeClientListener,
            titleListener = this
        )

        val pageInfoAsHybrid = pageInfo as? PageInfo.WebBridge.Hybrid

        // The type is HYBRID_PAGE only for the Hybrid subtype, and PHOENIX_PAGE for every other
        // WebBridge value.
        val type = if (pageInfo is PageInfo.WebBridge.Hybrid) {
            WebBridgePageType.HYBRID_PAGE
        } else {
            WebBridgePageType.PHOENIX_PAGE
        }

        when (type) {
            // For Hybrid pages the activity title is set only when the page info carries a
            // non-null title.
            WebBridgePageType.HYBRID_PAGE -> pageInfoAsHybrid?.title?.let {
                setTitleOnActivity(it)
            }

            WebBridgePageType.PHOENIX_PAGE -> {
                val pageInfoAsPhoenix = pageInfo as PageInfo.WebBridge.Phoenix
                showPhoenixTitleBarEndIcon(pageInfoAsPhoenix)
            }
        }

        // The block id is this fragment's page id, and the block is attached to
        // customPagesBlockTop with this fragment as its action and title listener.
        viewModel.bindWebBridgePageBlock(
            webBridgePageBlock = WebBridgePageBlock(
                pageId = pageId,
                sourceUrl = url,
                webBridgePageType = type
            ),
            viewGroup = binding.customPagesBlockTop,
            customBlockListeners = listeners
        )

        // Report the block's height in dp to the view model on each layout change.
        binding.customPagesBlockTop.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val heightInDp = DimensionHelper.convertPixelToDp(
                binding.customPagesBlockTop.height.toFloat(),
                requireContext()
            )

            // Runs on every layout change of the block container, so the view model receives each
            // new height, not just the first one.
            viewModel.setCustomBlockDeviceHeight(heightInDp)
        }
    }

    private fun showPhoenixTitleBarEndIcon(pageInfo: PageInfo.WebBridge.Phoenix) {
        // Takes the first end nav item that is an icon or a cart. It returns with nothing shown
        // when the title bar, its data or its end list is null, or when no item matches.
        val navItem =
            pageInfo.titleBar?.data?.end?.find {
                it.type == NavItem.NavItemType.NAV_ITEM_ICON || it.type == NavItem.NavItemType.NAV_ITEM_CART
            } ?: return

        // The chosen item is sent to the activity only if the activity implements
        // TitleBarListener; otherwise the call does nothing. A cart item carries just its image,
        // while an icon also carries its destination.
        when (navItem.type) {
            NavItem.NavItemType.NAV_ITEM_CART -> {
                (requireActivity() as? TitleBarListener)?.onSetEndNavItemIcon(
                    NavItemConfig.NavItemCart(
                        image = navItem.image
                    )
                )
            }

            NavItem.NavItemType.NAV_ITEM_ICON -> {
                (requireActivity() as? TitleBarListener)?.onSetEndNavItemIcon(
                    NavItemConfig.NavItemIcon(
                        image = navItem.image,
                        destination = navItem.destination
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Forwards to the activity rather than to this fragment's own onSetTitle, so the view model's
     * title flag is not checked here; the call is skipped when the activity is not a
     * TitleListener.
     */
    private fun setTitleOnActivity(title: String) {
        (requireActivity() as? TitleListener)?.onSetTitle(title)

    }

    private fun showProductObserver(productWithIntentParams: ProductWithIntentParams) {
        // Source, product and variant come straight from the event payload.
        ProductDetailsNavigator.openProductDetails(
            context = requireContext(),
            source = productWithIntentParams.source,
            product = productWithIntentParams.product,
            variantRawId = productWithIntentParams.variantRawId
        )
    }
    private fun showGatedLoginDialogObserver() {
        // Passes startUserAuthenticatorForResults, so a successful login from the dialog ends in
        // viewModel.onGatedLoginCompleted.
        viewModel.showGatedLoginDialogUseCase(
            requireActivity(),
            AccountCreateSource.hybrid_page,
            null,
            viewModel.gatedLoginRepository,
            null,
            startUserAuthenticatorForResults
        )
    }

    private fun showToastObserver(toastData: Pair<String, ToastType>) {
        // Only SUCCESS and ERROR produce a snackbar; any other toast type is dropped silently. An
        // error message is wrapped in BelvirexError for the error snackbar.
        when (toastData.second) {
            ToastType.SUCCESS -> requireActivity().showSuccessSnackbar(
                message = toastData.first,
                themeV2Colors = themeV2Colors
            )

            ToastType.ERROR -> requireActivity().showErrorSnackbar(
                error = BelvirexError(toastData.first),
                themeV2Colors = themeV2Colors
            )

            else -> {}
        }
    }

    private fun showCartObserver() {
        // Opened with the automatic cart view source.
        CartNavigator.openCartFromSource(
            context = requireContext(),
            cartViewSource = CartViewSource.automatic
        )
    }

    private fun showCollectionObserver(collectionRawId: String) {
        // Opens the product list for the given collection id, using the hybrid_page view source.
        ProductsListNavigator().openProductsListActivity(
            context = requireContext(),
            viewSource = CollectionViewSource.hybrid_page,
            collectionId = collectionRawId
        )
    }

    private fun hideBackArrow() {
        // The up arrow is hidden only when the host is MainActivity; other hosts keep their action
        // bar as it is.
        if (activity is MainActivity) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }
    // endregion

    // region CustomBlockActionListener
    override fun onLoading(blockId: String, loading: Boolean) {
        // One progress indicator is shared by the page, so blockId is not used to tell blocks
        // apart.
        binding.progressIndicator.setVisible(loading)
    }

    override fun onMultiplier(blockId: String, multiplier: Float) {
        // Applies the block's multiplier to the block container.
        binding.customPagesBlockTop.setMultiplier(multiplier = multiplier)
    }

    override fun onProductOpen(
        blockId: String,
        productRawId: String,
        variantRawId: String,
        newActivity: Boolean
    ) {
        // Opened with the hybrid_page product view source; blockId is passed on to the view model.
        viewModel.openProduct(
            productId = productRawId,
            source = ProductViewSource.hybrid_page,
            variantRawId = variantRawId,
            blockId = blockId
        )
    }

    override fun onAddCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        // Both add and remove hand the block id to the view model along with the items.
        viewModel.addToCart(items = cartItems, blockId = blockId)
    }

    override fun onRemoveCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        viewModel.removeFromCartFromCustomBlock(items = cartItems, blockId = blockId)
    }

    override fun onToast(blockId: String, message: String, messageType: ToastType) {
        // The message goes back through the view model, which feeds showToastLiveEvent and so
        // showToastObserver.
        viewModel.showToast(toast = message, toastType = messageType)
    }

    override fun onCollectionOpen(blockId: String, collectionRawId: String) {
        viewModel.openCollection(collectionRawId = collectionRawId)
    }

    override fun onApplyDiscount(blockId: String, discountCode: String) {
        viewModel.applyDiscount(discount = discountCode, blockId = blockId)
    }

    override fun onRemoveDiscounts(blockId: String) {
        viewModel.removeDiscounts(blockId = blockId)
    }

    override suspend fun openAuthenticationFlow(isCreate: Boolean, callback: (Boolean) -> Unit) {
        // When the activity component or its result flow is missing, the method returns without
        // ever calling callback.
        val activityResultFlow = BelvirexBaseApplication.instance.activityComponent?.activityResultFlow
            ?: return
        val intent =
            UserAuthenticationNavigator.getIntent(packageName, null, null, null, isCreate)
        // callback receives true only for RESULT_OK and runs once for each result the flow emits.
        activityResultFlow(intent)?.collect {
            callback(it.resultCode == Activity.RESULT_OK)
        }
    }

    override suspend fun onUpdateCartNote(blockId: String, note: String) {
        // Passes the note to the application listener first, then logs the update through the view
        // model. onUpdateCartAttributes follows the same order.
        BelvirexBaseApplication.instance.appComponent.customBlockActionListener.onUpdateCartNote(blockId, note)
        viewModel.logUpdateCartNote()
    }

    override suspend fun onUpdateCartAttributes(blockId: String, attributes: List<Pair<String, String>>) {
        BelvirexBaseApplication.instance.appComponent.customBlockActionListener.onUpdateCartAttributes(blockId, attributes)
        viewModel.logUpdateCartAttributes()
    }
    // endregion

    private val loginActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                // RESULT_OK reloads the page with the same parameters. The auth check then runs
                // again on the new page info. Any code that matches neither case leaves via
                // navigateBack.
                Activity.RESULT_OK -> viewModel.loadPage(pageId, webViewParams)
                // Result code returned once a gated login has been completed
                1073 -> viewModel.onGatedLoginCompleted()
                else -> navigateBack()
            }
        }

    private fun launchLoginActivityForResult() {
        // Any exception while building or launching the login intent is logged and swallowed,
        // leaving the page unloaded and the fragment open.
        try {
            val packageName = requireActivity().packageName
            val intent = UserAuthenticationNavigator.getIntent(
                packageName = packageName,
                createSource = AccountCreateSource.hybrid_page
            )
            loginActivityResult.launch(intent)
        } catch (exception: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), exception.message, exception)
        }
    }

    // region CustomBlockActionListener
    override suspend fun onAnalyticsTrack(eventName: String, properties: JsonObject): Boolean {
        // Every method in this region passes its arguments unchanged to the application-wide
        // listener and returns that listener's result.
        return customBlockActionListener.onAnalyticsTrack(eventName, properties)
    }

    override suspend fun onCustomerIdentity(): CustomBlockCustomerIdentity {
        return customBlockActionListener.onCustomerIdentity()
    }

    override fun onOpenScreen(context: Context, destination: Destination) {
        customBlockActionListener.onOpenScreen(context, destination)
    }

    override fun onScrollToBottom() {
        customBlockActionListener.onScrollToBottom()
    }
    override fun onScrollToTop() {
        customBlockActionListener.onScrollToTop()
    }

    override suspend fun onVaultClear(vaultKey: String): Boolean {
        return customBlockActionListener.onVaultClear(vaultKey)
    }

    override suspend fun onVaultGet(vaultKey: String, key: String): String? {
        return customBlockActionListener.onVaultGet(vaultKey, key)
    }

    override suspend fun onVaultInitialize(
        vaultKey: String,
        scope: VaultManager.Scope
    ) {
        customBlockActionListener.onVaultInitialize(vaultKey, scope)
    }

    override suspend fun onVaultKeys(vaultKey: String): List<String> {
        return customBlockActionListener.onVaultKeys(vaultKey)
    }

    override suspend fun onVaultObserve(vaultKey: String, key: String): Flow<String?> {
        return customBlockActionListener.onVaultObserve(vaultKey, key)
    }

    override suspend fun onVaultRemove(vaultKey: String, key: String): Boolean {
        return customBlockActionListener.onVaultRemove(vaultKey, key)
    }

    override suspend fun onVaultSet(vaultKey: String, key: String, value: String): Boolean {
        return customBlockActionListener.onVaultSet(vaultKey, key, value)
    }

    override suspend fun onWishlistAddItem(
        productId: String,
        variantId: String,
        wishlistId: String
    ): Boolean {
        return customBlockActionListener.onWishlistAddItem(productId, variantId, wishlistId)
    }

    override suspend fun onWishlistCreate(name: String): String? {
        return customBlockActionListener.onWishlistCreate(name)
    }

    override suspend fun onWishlistRemoveItem(
        productId: String,
        variantId: String,
        wishlistId: String
    ): Boolean {
        return customBlockActionListener.onWishlistRemoveItem(productId, variantId, wishlistId)
    }

    override suspend fun onWishlistsGet(): List<Wishlist> {
        return customBlockActionListener.onWishlistsGet()
    }
    // endregion

    companion object {
        /**
         * Removed from the key names, so "WEBVIEW_lang" reaches the view model as "lang", whether
         * it comes from the arguments or from the route query.
         */
        private const val WEBVIEW_PREFIX = "WEBVIEW_"
    }
}
