/*
 * Shows a cart-screen custom block, hosted by a shared web view cache, as a RecyclerView row and
 * sends the block's actions to the cart view model, navigation and analytics. bindCustomBlockItem
 * stores the item and hands the row's container to the cache. attach and detach later reconnect or
 * release that same block. Most action callbacks act only after an item has been bound, because
 * they read the stored item's customBlockId. Actions not overridden here fall through to the
 * injected CustomBlockActionListener by interface delegation.
 */
package co.belvirex.app.cart.utils.viewHolders

import android.app.Activity.RESULT_OK
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.cart.modules.cart.CartViewModel
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commonui.R
import co.belvirex.commonui.databinding.ItemCustomBlockBinding
import co.belvirex.commonui.interfaces.ViewHolderImpression
import co.belvirex.commonui.listeners.AttachedToWindowListener
import co.belvirex.commonui.listeners.CustomBlockListeners
import co.belvirex.commonui.listeners.CustomBlockWebViewCacheInterface
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.ProductViewSource
import com.belvirex.tracker.events.StaticPosition

/**
 * The default listener comes from the application component. Cart note and attribute updates call
 * that listener directly and then add analytics, so overriding them here keeps the delegated
 * behaviour.
 */
class CustomCartViewItemViewHolder(
    val parent: ViewGroup,
    webChromeClientListener: WebChromeClientListener,
    private val viewModel: CartViewModel,
    private val cartCustomBlockWebViewCache: CustomBlockWebViewCacheInterface,
    private val customBlockActionListener: CustomBlockActionListener = BelvirexBaseApplication.instance.appComponent.customBlockActionListener,
) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_custom_block)),
    CustomBlockActionListener by customBlockActionListener,
    AttachedToWindowListener, ViewHolderImpression {

    private val binding = ItemCustomBlockBinding.bind(itemView)
    private val analytics: AnalyticsInterface = AnalyticsHelper.newInstance()
    /**
     * Passing this as the action listener routes the cache's callbacks into the overrides below.
     * The same instance is passed to bind, attach and detach.
     */
    private val customBlockListeners = CustomBlockListeners(customBlockActionListener = this, webChromeClientListener = webChromeClientListener)

    /**
     * Stays null until the first matching bind, so product, cart, collection, discount, attach,
     * detach and logging calls do nothing before then. Toast and scroll callbacks do not read it.
     */
    private var customCartViewItem: CartViewItem.CustomViewItem? = null

    fun bindCustomBlockItem(cartViewItem: CartViewItem) {
        // Other CartViewItem variants return early and leave the previously stored item and
        // container untouched.
        if (cartViewItem !is CartViewItem.CustomViewItem) return

        // A missing or non-positive multiplier falls back to 1
        (cartViewItem.multiplier ?: 1f).let { multiplier ->
            val safeMultiplier = if (multiplier <= 0f) 1f else multiplier
            // For example, a multiplier of -0.5 becomes 1 and 2.5 is applied unchanged.
            binding.customBlock.setMultiplier(safeMultiplier)
        }

        // The item is stored before the cache bind call, so any callback the cache delivers from
        // then on sees this item.
        customCartViewItem = cartViewItem

        // The cache is keyed by blockId. The view model calls and impression logging use the
        // separate customBlockId.
        cartCustomBlockWebViewCache.bind(
            container = binding.customBlock,
            blockId = cartViewItem.blockId,
            url = cartViewItem.url,
            variables = cartViewItem.variables,
            listener = customBlockListeners,
            webBridgeReady = false,
            shouldInterceptVerticalScroll = false,
        )
    }

    override fun onLoading(blockId: String, loading: Boolean) {
        binding.loadingProgressBar.setVisible(loading)
    }

    /**
     * The value reported by the block is applied as given, without the positive-value fallback
     * used when binding.
     */
    override fun onMultiplier(blockId: String, multiplier: Float) {
        binding.customBlock.setMultiplier(multiplier)
    }

    /**
     * The id sent to the view model is taken from the bound item rather than from the blockId
     * argument.
     */
    override fun onProductOpen(blockId: String, productRawId: String, variantRawId: String, newActivity: Boolean) {
        customCartViewItem?.let { item ->
            viewModel.openProductFromCartCustomBlock(
                productRawId = productRawId,
                source = ProductViewSource.cart_custom_block,
                variantRawId = variantRawId,
                blockId = item.customBlockId,
                staticPosition = StaticPosition.cart_products_list_trailing
            )
        }
    }

    override fun onAddCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        customCartViewItem?.let { item ->
            viewModel.addToCartFromCustomBlock(
                items = cartItems,
                blockId = item.customBlockId,
                staticPosition = StaticPosition.cart_header_trailing
            )
        }
    }

    override fun onRemoveCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        customCartViewItem?.let { item ->
            viewModel.removeFromCartFromCustomBlock(
                items = cartItems,
                blockId = item.customBlockId,
                staticPosition = StaticPosition.cart_header_trailing
            )
        }
    }

    /**
     * Forwards the message even when no item has been bound yet.
     */
    override fun onToast(blockId: String, message: String, messageType: ToastType) {
        viewModel.showCustomBlockToast(message, messageType)
    }

    /**
     * Opens the collection screen from the parent's context first. It then records a
     * collection_viewed interaction against the bound block.
     */
    override fun onCollectionOpen(blockId: String, collectionRawId: String) {
        customCartViewItem?.let { item ->
            val navigator = ProductsListNavigator()
            navigator.openProductsListActivity(
                context = parent.context,
                collectionViewSource = CollectionViewSource.cart_custom_block,
                collectionRawId = collectionRawId
            )

            viewModel.logCustomBlockInteraction(
                blockId = item.customBlockId,
                customBlockInteractionType = CustomBlockInteractionType.collection_viewed,
                customBlockLocation = CustomBlockLocation.cart,
                staticPosition = StaticPosition.cart_header_trailing
            )
        }
    }

    /**
     * The discount code is forwarded as received, tagged with the bound block's customBlockId.
     */
    override fun onApplyDiscount(blockId: String, discountCode: String) {
        customCartViewItem?.let { item ->
            viewModel.applyDiscountOnCustomBlockAction(
                blockId = item.customBlockId,
                staticPosition = StaticPosition.cart_products_list_trailing,
                discountCode = discountCode
            )
        }
    }

    override fun onRemoveDiscounts(blockId: String) {
        customCartViewItem?.let { item ->
            viewModel.removeDiscountsOnCustomBlockAction(
                blockId = item.customBlockId,
                staticPosition = StaticPosition.cart_header_trailing
            )
        }
    }

    /**
     * Reconnects the cached block for the stored blockId with the same listener bundle used at
     * bind time. It does nothing if no item was bound.
     */
    override fun attach() {
        customCartViewItem?.let { item ->
            cartCustomBlockWebViewCache.attach(
                blockId = item.blockId,
                listener = customBlockListeners
            )
        }
    }

    /**
     * Mirrors attach with the same blockId and listener bundle.
     */
    override fun detach() {
        customCartViewItem?.let { item ->
            cartCustomBlockWebViewCache.detach(
                blockId = item.blockId,
                listener = customBlockListeners
            )
        }
    }

    /**
     * bindingAdapterPosition is RecyclerView.NO_POSITION when the holder is not currently bound to
     * an adapter position.
     */
    override fun logImpression() {
        customCartViewItem?.let { item ->
            analytics.logCustomBlockViewed(
                id = item.customBlockId,
                url = item.url,
                source = bindingAdapterPosition,
                location = CustomBlockLocation.cart
            )
        }
    }

    /**
     * Passes the holder's current adapter position to the view model.
     */
    override fun onScrollToTop() {
        viewModel.customBlockScrollToTop(bindingAdapterPosition)
    }

    override fun onScrollToBottom() {
        viewModel.customBlockScrollToBottom(bindingAdapterPosition)
    }

    override suspend fun openAuthenticationFlow(
        isCreate: Boolean,
        callback: (Boolean) -> Unit,
    ) {
        // If there is no activity component or no result flow, the callback is never invoked. The
        // package name falls back when no activity is available. The callback runs once for each
        // emitted result, receiving true only for RESULT_OK, and the call stays suspended while
        // collecting.
        BelvirexBaseApplication.instance.activityComponent?.let { activityComponent ->
            activityComponent.activityResultFlow?.invoke(
                UserAuthenticationNavigator.getIntent(
                    packageName = activityComponent.activity?.packageName ?: "",
                    createSource = AccountCreateSource.cart_sign_in,
                    couponCode = null,
                    cartId = null,
                    isCreate = isCreate
                )
            )?.collect { result ->
                callback.invoke(result.resultCode == RESULT_OK)
            }
        }
    }

    override suspend fun onUpdateCartNote(blockId: String, note: String) {
        // The delegated update runs first. If it throws, no interaction is logged. This log uses
        // blockId, whereas the impression log uses customBlockId.
        customBlockActionListener.onUpdateCartNote(blockId, note)
        customCartViewItem?.let { item ->
            analytics.logCustomBlockInteracted(
                id = item.blockId,
                url = item.url,
                source = bindingAdapterPosition,
                type = CustomBlockInteractionType.update_cart_note,
                location = CustomBlockLocation.cart,
            )
        }
    }

    override suspend fun onUpdateCartAttributes(blockId: String, attributes: List<Pair<String, String>>) {
        // Follows the same order as the cart note update: delegate first, then log only when an
        // item is bound.
        customBlockActionListener.onUpdateCartAttributes(blockId, attributes)
        customCartViewItem?.let { item ->
            analytics.logCustomBlockInteracted(
                id = item.blockId,
                url = item.url,
                source = bindingAdapterPosition,
                type = CustomBlockInteractionType.update_cart_attributes,
                location = CustomBlockLocation.cart,
            )
        }
    }
}
