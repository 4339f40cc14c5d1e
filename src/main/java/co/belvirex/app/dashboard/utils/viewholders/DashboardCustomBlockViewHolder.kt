/*
 * Shows a dashboard custom block in a recycled list row. onBlockChange hands the row's container
 * to a shared web view cache keyed by block id, and attach/detach hook the same listener set in
 * and out as the row enters and leaves the window. Calls from the block arrive through
 * CustomBlockListeners, which routes them to this holder. Most handlers log an analytics
 * interaction built from the block's blockId, source and adapter position, then pass the request
 * to the dashboard state listener. Any CustomBlockActionListener call this holder does not
 * override falls through to the injected listener by delegation.
 */
package co.belvirex.app.dashboard.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.dashboard.utils.helpers.DashboardCustomBlockCache
import co.belvirex.app.dashboard.utils.helpers.DashboardCustomBlockCacheInterface
import co.belvirex.app.dashboard.utils.listeners.DashboardStateListener
import co.belvirex.app.dashboard.utils.sealeds.DashboardAction
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlocksPayload
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commonui.R
import co.belvirex.commonui.databinding.ItemCustomBlockBinding
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import co.belvirex.commonui.interfaces.ViewHolderImpression
import co.belvirex.commonui.listeners.AttachedToWindowListener
import co.belvirex.commonui.listeners.CustomBlockListeners
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.ProductViewSource

/**
 * Both defaulted arguments can be replaced at construction. The default action listener is read
 * from the application component each time a holder is built, and it also receives every
 * CustomBlockActionListener call not overridden below.
 */
class DashboardCustomBlockViewHolder(
    parent: ViewGroup,
    private val dashboardStateListener: DashboardStateListener,
    webChromeClientListener: WebChromeClientListener,
    customBlockCache: DashboardCustomBlockCacheInterface = DashboardCustomBlockCache,
    private val customBlockActionListener: CustomBlockActionListener = BelvirexBaseApplication.instance.appComponent.customBlockActionListener,
) : DashboardBlockViewHolder(parent, R.layout.item_custom_block),
    DashboardPayloadHandler,
    AttachedToWindowListener,
    CustomBlockActionListener by customBlockActionListener,
    ViewHolderImpression {

    private val binding = ItemCustomBlockBinding.bind(itemView)
    private val analytics: AnalyticsInterface = AnalyticsHelper.newInstance()

    /**
     * Fetched once per holder, so bind, attach and detach for this row all go through the same
     * cache instance.
     */
    private val customBlockWebViewCache: CustomBlockWebViewCache = customBlockCache.getWebViewCache()

    /**
     * Passing this instead of the injected listener means the overrides in this class handle block
     * actions first. Only calls not overridden reach the delegate.
     */
    private val customBlockListeners = CustomBlockListeners(
        customBlockActionListener = this,
        webChromeClientListener = webChromeClientListener,
    )

    override fun onBlockChange(block: DashboardBlock) {
        // Rows bound to any other block type are left untouched. The cache is not bound for them.
        if (block !is DashboardBlock.CustomBlock) {
            return
        }

        // The size multiplier is applied to the container before the cache binds into it.
        binding.customBlock.setMultiplier(block.multiplier)
        // Both the bind here and the attach/detach calls use block.id as the key, while analytics
        // uses block.blockId. webBridgeReady is always false when bound from here. Scroll
        // interception is on only for a single-block dashboard: totalBlocks 1 gives true, and 2
        // gives false.
        customBlockWebViewCache.bind(
            container = binding.customBlock,
            blockId = block.id,
            url = block.source ?: "",
            variables = block.variables,
            listener = customBlockListeners,
            webBridgeReady = false,
            shouldInterceptVerticalScroll = block.totalBlocks == 1,
        )
    }

    override fun onLoading(blockId: String, loading: Boolean) {
        binding.loadingProgressBar.setVisible(loading)
    }

    /**
     * Does not resize the view itself; it only reports the change upward. The row is resized when
     * a MultiplierChanged payload reaches handlePayload or when onBlockChange runs again.
     */
    override fun onMultiplier(blockId: String, multiplier: Float) {
        dashboardStateListener.onStateChanged(block = DashboardAction.MultiplierChanged(blockId, multiplier))
    }

    override fun onProductOpen(blockId: String, productRawId: String, variantRawId: String, newActivity: Boolean) {
        // If the row is not bound to a custom block, the action is dropped entirely: nothing is
        // logged and nothing is opened.
        val block = getBlock() as? DashboardBlock.CustomBlock ?: return

        // The interaction is logged before the product is opened, using the row's current adapter
        // position.
        analytics.logCustomBlockInteracted(
            customBlockId = block.blockId,
            hookPosition = block.source ?: "",
            position = bindingAdapterPosition,
            interactionType = CustomBlockInteractionType.product_viewed,
            location = CustomBlockLocation.home,
        )

        dashboardStateListener.openProduct(
            productRawId = productRawId,
            variantRawId = variantRawId,
            type = ProductViewSource.dashboard_custom_block,
        )
    }

    override fun onAddCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        // Same pattern as product open. The analytics event is logged first, then the cart items
        // are passed on unchanged.
        val block = getBlock() as? DashboardBlock.CustomBlock ?: return

        analytics.logCustomBlockInteracted(
            customBlockId = block.blockId,
            hookPosition = block.source ?: "",
            position = bindingAdapterPosition,
            interactionType = CustomBlockInteractionType.add_to_cart,
            location = CustomBlockLocation.home,
        )

        dashboardStateListener.addToCart(cartItems)
    }

    override fun onRemoveCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        val block = getBlock() as? DashboardBlock.CustomBlock ?: return

        analytics.logCustomBlockInteracted(
            customBlockId = block.blockId,
            hookPosition = block.source ?: "",
            position = adapterPosition,
            interactionType = CustomBlockInteractionType.remove_from_cart,
            location = CustomBlockLocation.home,
        )

        dashboardStateListener.removeFromCart(cartItems)
    }

    override fun onToast(blockId: String, message: String, messageType: ToastType) {
        // Needs no bound block, so toasts are forwarded even when the row holds no custom block.
        dashboardStateListener.showToast(message = message, messageType = messageType)
    }

    override fun onCollectionOpen(blockId: String, collectionRawId: String) {
        val block = getBlock() as? DashboardBlock.CustomBlock ?: return

        analytics.logCustomBlockInteracted(
            customBlockId = block.blockId,
            hookPosition = block.source ?: "",
            position = bindingAdapterPosition,
            interactionType = CustomBlockInteractionType.collection_viewed,
            location = CustomBlockLocation.home,
        )

        dashboardStateListener.openCollection(collectionId = collectionRawId)
    }

    override fun onApplyDiscount(blockId: String, discountCode: String) {
        val block = getBlock() as? DashboardBlock.CustomBlock ?: return

        analytics.logCustomBlockInteracted(
            customBlockId = block.blockId,
            hookPosition = block.source ?: "",
            position = bindingAdapterPosition,
            interactionType = CustomBlockInteractionType.discount_applied,
            location = CustomBlockLocation.home,
        )

        dashboardStateListener.applyDiscount(discountCode = discountCode)
    }

    override fun onRemoveDiscounts(blockId: String) {
        val block = getBlock() as? DashboardBlock.CustomBlock ?: return

        analytics.logCustomBlockInteracted(
            customBlockId = block.blockId,
            hookPosition = block.source ?: "",
            position = bindingAdapterPosition,
            interactionType = CustomBlockInteractionType.discounts_removed,
            location = CustomBlockLocation.home,
        )

        dashboardStateListener.removeDiscounts()
    }

    override fun handlePayload(payload: DashboardBlocksPayload) {
        // Only multiplier changes are applied as partial updates. Every other payload type is
        // ignored here.
        when (payload) {
            is DashboardBlocksPayload.MultiplierChanged -> {
                binding.customBlock.setMultiplier(payload.multiplier)
            }

            else -> {}
        }
    }

    override fun attach() {
        // Re-attaches the cached view for the bound block id using the same listener object that
        // was given at bind time.
        val block = getBlock() as? DashboardBlock.CustomBlock ?: return

        customBlockWebViewCache.attach(
            blockId = block.id,
            listener = customBlockListeners,
        )
    }

    override fun detach() {
        // Mirrors attach with the identical listener instance and block id.
        val block = getBlock() as? DashboardBlock.CustomBlock ?: return

        customBlockWebViewCache.detach(
            blockId = block.id,
            listener = customBlockListeners,
        )
    }

    override fun logImpression() {
        val block = getBlock() as? DashboardBlock.CustomBlock ?: return

        // Logs a view event with the same fields as interactions, without an interaction type.
        analytics.logCustomBlockViewed(
            customBlockId = block.blockId,
            hookPosition = block.source ?: "",
            position = bindingAdapterPosition,
            location = CustomBlockLocation.home,
        )
    }

    override fun onScrollToTop() {
        // Passes this row's adapter position along with the scroll request.
        dashboardStateListener.scrollToTop(position = bindingAdapterPosition)
    }

    override fun onScrollToBottom() {
        dashboardStateListener.scrollToBottom(position = bindingAdapterPosition)
    }

    override suspend fun onUpdateCartNote(blockId: String, note: String) {
        // Forwarded to the injected listener before the block check, so the note update happens
        // even when no custom block is bound. The interaction is logged only after this suspend
        // call returns, and only if one is bound.
        customBlockActionListener.onUpdateCartNote(blockId, note)

        val block = getBlock() as? DashboardBlock.CustomBlock ?: return

        analytics.logCustomBlockInteracted(
            customBlockId = block.blockId,
            hookPosition = block.source ?: "",
            position = bindingAdapterPosition,
            interactionType = CustomBlockInteractionType.update_cart_note,
            location = CustomBlockLocation.home,
        )
    }

    override suspend fun onUpdateCartAttributes(blockId: String, attributes: List<Pair<String, String>>) {
        // Same order as the cart note: forward first, then log only if a custom block is bound.
        customBlockActionListener.onUpdateCartAttributes(blockId, attributes)

        val block = getBlock() as? DashboardBlock.CustomBlock ?: return

        analytics.logCustomBlockInteracted(
            customBlockId = block.blockId,
            hookPosition = block.source ?: "",
            position = bindingAdapterPosition,
            interactionType = CustomBlockInteractionType.update_cart_attributes,
            location = CustomBlockLocation.home,
        )
    }

    override suspend fun openAuthenticationFlow(isCreate: Boolean, callback: (Boolean) -> Unit) {
        // A null package name is passed on as an empty string.
        val packageName = BelvirexBaseApplication.instance.activityComponent?.activity?.packageName
        // If there is no activity component or result flow, the safe-call chain stops here and the
        // callback is never invoked. Otherwise collect suspends this call while the flow runs,
        // handing each emitted result to the closure that wraps the callback.
        BelvirexBaseApplication.instance.activityComponent?.activityResultFlow?.invoke(
            UserAuthenticationNavigator.getIntent(packageName ?: "", null, null, null, isCreate),
        )?.collect(DashboardCustomBlockViewHolderOpenAuthenticationFlowClosure2(callback))
    }
}
