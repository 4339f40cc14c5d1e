/*
 * Hosts a custom block's cached web view in a product details list row and relays the block's
 * callbacks to the page. onItemChanged binds the web view through CustomBlockWebViewCache, passing
 * a CustomBlockListeners wrapper around this holder, and attach/detach give that same wrapper back
 * to the cache by block id. Product, collection, cart, discount, scroll and toast callbacks are
 * forwarded to the PDPStateListener, most after logging an interaction with the holder's adapter
 * position. Cart note and attribute updates go to the injected CustomBlockActionListener, which
 * also serves, through delegation, every callback this class does not override.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.CustomBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPAction
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.app.utils.LoginUtils
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commonui.databinding.ItemCustomBlockBinding
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import co.belvirex.commonui.interfaces.ViewHolderImpression
import co.belvirex.commonui.listeners.AttachedToWindowListener
import co.belvirex.commonui.listeners.CustomBlockListeners
import co.belvirex.datamodel.helpers.RawIdHelper

import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.ProductViewSource

import timber.log.Timber

/**
 * customBlockActionListener defaults to the one in the application's component, and the `by`
 * clause routes every CustomBlockActionListener member not overridden below straight to it.
 */
class CustomBlockViewHolder(
    parent: ViewGroup,
    private val customBlockWebViewCache: CustomBlockWebViewCache,
    private val listener: PDPStateListener,
    webChromeClientListener: WebChromeClientListener,
    private val customBlockActionListener: CustomBlockActionListener = BelvirexBaseApplication.instance.appComponent.customBlockActionListener,
) : PDPBlockViewHolder(parent, R.layout.item_custom_block),
    PDPPayloadHandler,
    AttachedToWindowListener,
    CustomBlockActionListener by customBlockActionListener,
    ViewHolderImpression {

    private val binding = ItemCustomBlockBinding.bind(itemView)

    private val analytics = AnalyticsHelper.newInstance()
    /**
     * A single wrapper per holder, with this holder as the action side; the same instance is
     * passed to bind, attach and detach so the cache receives one listener object per block.
     */
    private val customBlockListeners = CustomBlockListeners(
        this,
        webChromeClientListener
    )

    override fun onItemChanged(block: PDPBlockViewItem) {
        // Items of any other type are ignored, leaving the previous web view content in place.
        val vi = block as? CustomBlockViewItem ?: return
        // A missing multiplier falls back to 1f before binding, so the container is sized even
        // when the item carries no value.
        binding.customBlock.setMultiplier(vi.multiplier ?: 1f)
        customBlockWebViewCache.bind(
            container = binding.customBlock,
            blockId = vi.id,
            url = vi.url,
            variables = vi.variables,
            listener = customBlockListeners,
            webBridgeReady = false,
            shouldInterceptVerticalScroll = false,
        )
    }

    /**
     * Loading
     */

    override fun onLoading(blockId: String, loading: Boolean) {
        // The block id is not checked; whichever block this holder shows toggles the spinner.
        binding.loadingProgressBar.setVisible(loading)
    }


    /**
     * Multiplier
     */

    override fun onMultiplier(blockId: String, multiplier: Float) {
        // The view is not resized here; the size change is reported to the page state as an
        // action, while handlePayload applies a MultiplierChanged payload to the view.
        listener.onStateChanged(
            PDPAction.MultiplierChanged(
                blockId,
                multiplier
            )
        )
    }


    /**
     * Products
     */

    override fun onProductOpen(
        blockId: String,
        productRawId: String,
        variantRawId: String,
        newActivity: Boolean,
    ) {
        // If the bound item is not a custom block, the whole callback is dropped, navigation
        // included, not only the tracking.
        val vi = viewItem as? CustomBlockViewItem ?: return
        trackCustomBlockInteracted(vi, CustomBlockInteractionType.product_viewed)
        listener.openProductFromId(
            productId = productRawId,
            variantId = variantRawId,
            source = ProductViewSource.pdp_custom_block,
            newActivity = newActivity
        )
    }

    override fun onAddCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        val vi = viewItem as? CustomBlockViewItem ?: return
        trackCustomBlockInteracted(vi, CustomBlockInteractionType.add_to_cart)
        listener.addToCartFromCustomBlock(
            cartItems = cartItems,
            source = CartAddSource.cart_custom_block
        )
    }

    override fun onRemoveCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        val vi = viewItem as? CustomBlockViewItem ?: return
        trackCustomBlockInteracted(vi, CustomBlockInteractionType.remove_from_cart)
        listener.removeCartItemsFromCustomBlock(
            cartItems = cartItems,
            source = CartUpdateSource.custom_block_remove
        )
    }

    override fun onToast(blockId: String, message: String, messageType: ToastType) {
        listener.showToast(message, messageType)
    }


    /**
     * Collection
     */

    override fun onCollectionOpen(blockId: String, collectionRawId: String) {
        val vi = viewItem as? CustomBlockViewItem ?: return
        trackCustomBlockInteracted(vi, CustomBlockInteractionType.collection_viewed)
        // The block sends a raw id, which is converted through RawIdHelper before the collection
        // screen is opened.
        listener.openProductsListActivity(
            source = CollectionViewSource.pdp_custom_block,
            collectionId = RawIdHelper.toCollectionId(collectionRawId)
        )
    }


    /**
     * Discounts
     */

    override fun onApplyDiscount(blockId: String, discountCode: String) {
        val vi = viewItem as? CustomBlockViewItem ?: return
        trackCustomBlockInteracted(vi, CustomBlockInteractionType.discount_applied)
        listener.applyDiscount(discountCode)
    }

    override fun onRemoveDiscounts(blockId: String) {
        val vi = viewItem as? CustomBlockViewItem ?: return
        trackCustomBlockInteracted(vi, CustomBlockInteractionType.discounts_removed)
        listener.removeDiscounts()
    }


    /**
     * Payload
     */

    override fun handlePayload(payload: PDPPayload) {
        // Only multiplier payloads change this row; any other payload is a no-op here.
        when (payload) {
            is PDPPayload.MultiplierChanged -> {
                binding.customBlock.setMultiplier(payload.multiplier)
            }
            else -> Unit
        }
    }


    /**
     * Attach/Detach
     */

    override fun attach() {
        val vi = viewItem as? CustomBlockViewItem ?: return
        // Cache calls are keyed by vi.id, whereas analytics calls use vi.blockId.
        customBlockWebViewCache.attach(
            blockId = vi.id,
            listener = customBlockListeners
        )
    }

    override fun detach() {
        val vi = viewItem as? CustomBlockViewItem ?: return
        customBlockWebViewCache.detach(
            blockId = vi.id,
            listener = customBlockListeners
        )
    }


    /**
     * Impression
     */

    override fun logImpression() {
        val vi = viewItem as? CustomBlockViewItem ?: return
        // The source field carries bindingAdapterPosition, which is RecyclerView.NO_POSITION (-1)
        // while the holder is not bound to a position.
        analytics.logCustomBlockViewed(
            id = vi.blockId,
            url = vi.url,
            source = bindingAdapterPosition,
            location = CustomBlockLocation.pdp
        )
    }


    /**
     * Scrolling
     */

    override fun onScrollToTop() {
        // The holder's adapter position tells the page which row asked to scroll.
        listener.scrollToTop(bindingAdapterPosition)
    }

    override fun onScrollToBottom() {
        listener.scrollToBottom(bindingAdapterPosition)
    }


    /**
     * Authentication
     */

    override suspend fun openAuthenticationFlow(
        createAccount: Boolean,
        onLoginFinished: (Boolean) -> Unit,
    ) {
        // With no current activity the package name becomes an empty string, and the intent is
        // still built from it.
        val packageName =
            BelvirexBaseApplication.instance.activityComponent?.activity?.packageName ?: ""
        val intent = UserAuthenticationNavigator.getIntent(
            packageName = packageName,
            isCreate = createAccount
        )
        // If the activity component or its result flow is null, nothing is collected and
        // onLoginFinished is never called. Each emitted ActivityResult, whatever its result code,
        // triggers a read of the stored user id.
        BelvirexBaseApplication.instance.activityComponent?.activityResultFlow?.invoke(intent)?.collect {
            if (it is ActivityResult) {
                // here we will just see if we have a user or not && is logged in
                LoginUtils().loadLoggedInUserId().collect {
                    Timber.d("CustomBlockViewHolder: onUserLoginUpdated: $it")
                    // A non-empty user id counts as logged in; for example, "" reports false and
                    // any stored id reports true. The nested collect keeps this function suspended
                    // until the inner flow ends.
                    onLoginFinished?.invoke(it.isNotEmpty())
                }
            }
        }
    }

    /**
     * Action Listeners
     */

    override suspend fun onUpdateCartNote(blockId: String, note: String) {
        // The delegate runs first, so the interaction is tracked only after the update call
        // returns without throwing, and only while a custom block item is bound.
        customBlockActionListener.onUpdateCartNote(blockId, note)
        val vi = viewItem as? CustomBlockViewItem ?: return
        trackCustomBlockInteracted(vi, CustomBlockInteractionType.update_cart_note)
    }

    override suspend fun onUpdateCartAttributes(
        blockId: String,
        attributes: List<Pair<String, String>>,
    ) {
        // Same order as the note update: delegate first, then tracking if a custom block item is
        // bound.
        customBlockActionListener.onUpdateCartAttributes(blockId, attributes)
        val vi = viewItem as? CustomBlockViewItem ?: return
        trackCustomBlockInteracted(vi, CustomBlockInteractionType.update_cart_attributes)
    }

    // Logs a custom block interaction on the product details page
    private fun trackCustomBlockInteracted(
        vi: CustomBlockViewItem,
        interactionType: CustomBlockInteractionType,
    ) {
        // Arguments are passed by position: block id, url, adapter position, interaction type,
        // then the page location.
        analytics.logCustomBlockInteracted(
            vi.blockId,
            vi.url,
            bindingAdapterPosition,
            interactionType,
            CustomBlockLocation.pdp
        )
    }
}
