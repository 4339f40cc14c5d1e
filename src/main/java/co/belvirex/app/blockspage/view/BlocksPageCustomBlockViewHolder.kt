/*
 * Shows one web-driven custom block as a RecyclerView row on the blocks page and serves as that
 * block's action listener. Binding stores the item, sets the view's multiplier and hands the view
 * to a shared web-view cache keyed by block id, along with a listener bundle that wraps this
 * holder. Product, collection, cart and discount actions go to the view model, tagged with the
 * item's customBlockId, its url as alias and the adapter position. Vault, wishlist, identity,
 * tracking and screen calls pass straight to an injected listener. Handlers that need the item do
 * nothing until the first bind.
 */
package co.belvirex.app.blockspage.view

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.blockspage.BlocksPageViewItem
import co.belvirex.app.blockspage.BlocksPageViewModel
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.customblock.Wishlist
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.pokos.customblock.CustomBlockCustomerIdentity
import co.belvirex.commonui.R
import co.belvirex.commonui.databinding.ItemCustomBlockBinding
import co.belvirex.commonui.interfaces.ViewHolderImpression
import co.belvirex.commonui.listeners.AttachedToWindowListener
import co.belvirex.commonui.listeners.CustomBlockListeners
import co.belvirex.commonui.listeners.CustomBlockWebViewCacheInterface
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.multiplatform.persistence.VaultManager
import com.google.gson.JsonObject
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import kotlinx.coroutines.flow.Flow

/**
 * The holder implements CustomBlockActionListener itself and, by default, takes the application
 * component's listener as the delegate for actions it does not handle on the page.
 */
class BlocksPageCustomBlockViewHolder(
    private val parent: ViewGroup,
    webChromeClientListener: WebChromeClientListener,
    private val viewModel: BlocksPageViewModel,
    private val cartCustomBlockWebViewCache: CustomBlockWebViewCacheInterface,
    private val customBlockActionListener: CustomBlockActionListener = BelvirexBaseApplication.instance.appComponent.customBlockActionListener
) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_custom_block, false)),
    CustomBlockActionListener, AttachedToWindowListener, ViewHolderImpression {

    /**
     * This is null until bindCustomBlockItem runs, and each callback that needs ids returns early
     * while it is null. Rebinding replaces it, so later callbacks report the most recent item.
     */
    private var customViewItem: BlocksPageViewItem.CustomViewItem? = null

    private val binding = ItemCustomBlockBinding.bind(itemView)
    private val analytics: AnalyticsInterface = AnalyticsHelper.newInstance()
    /**
     * This one object is passed to the cache's bind, attach and detach calls, so the cache always
     * gets the same listener instance for this holder.
     */
    private val customBlockListeners = CustomBlockListeners(
        customBlockActionListener = this,
        webChromeClientListener = webChromeClientListener
    )

    fun bindCustomBlockItem(customViewItem: BlocksPageViewItem.CustomViewItem) {
        // Missing or non-positive multipliers fall back to 1
        val multiplier = (customViewItem.multiplier ?: 1f).let { if (it <= 0f) 1f else it }

        // For example, a null or -0.5f multiplier becomes 1f, while 2.5f is applied unchanged.
        binding.customBlock.setMultiplier(multiplier)

        // The item is stored before the cache bind call, so any callback that reaches this holder
        // from that call already sees the new item.
        this.customViewItem = customViewItem

        // The view is bound under the item's blockId, with webBridgeReady and
        // shouldInterceptVerticalScroll always passed as false from this holder.
        cartCustomBlockWebViewCache.bind(binding.customBlock, customViewItem.blockId, customViewItem.url, customViewItem.variables, customBlockListeners, webBridgeReady = false, shouldInterceptVerticalScroll = false)
    }

    override fun onLoading(blockId: String, loading: Boolean) {
        // The blockId argument is not checked, because this holder shows a single block.
        binding.loadingProgressBar.setVisible(loading)
    }

    override fun onMultiplier(blockId: String, multiplier: Float) {
        // The block's value is applied as given, without the fallback to 1 that bind applies.
        binding.customBlock.setMultiplier(multiplier)
    }

    override fun onProductOpen(
        blockId: String,
        productRawId: String,
        variantRawId: String,
        newActivity: Boolean
    ) {
        // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not bound to
        // an adapter, and that value is then passed on as is.
        val data = customViewItem ?: return

        viewModel.openProduct(
            rawId = productRawId,
            rawVariantId = variantRawId,
            customBlockId = data.customBlockId,
            customBlockAlias = data.url,
            position = bindingAdapterPosition
        )
    }

    override fun onAddCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        val data = customViewItem ?: return

        viewModel.addToCartFromCustomBlock(
            cartItems = cartItems,
            customBlockId = data.customBlockId,
            customBlockAlias = data.url,
            position = bindingAdapterPosition
        )
    }

    override fun onRemoveCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        val data = customViewItem ?: return

        viewModel.removeFromCartFromCustomBlock(
            cartItems = cartItems,
            customBlockId = data.customBlockId,
            customBlockAlias = data.url,
            position = bindingAdapterPosition
        )
    }

    /**
     * This does not read the item, so it still works before the first bind.
     */
    override fun onToast(blockId: String, message: String, messageType: ToastType) {
        viewModel.showToast(message, messageType)
    }

    override fun onCollectionOpen(blockId: String, collectionRawId: String) {
        val data = customViewItem ?: return

        viewModel.openCollection(
            rawId = collectionRawId,
            customBlockId = data.customBlockId,
            customBlockAlias = data.url,
            position = bindingAdapterPosition
        )
    }

    override fun onApplyDiscount(blockId: String, discountCode: String) {
        val data = customViewItem ?: return

        viewModel.applyDiscountOnCustomBlockAction(
            code = discountCode,
            customBlockId = data.customBlockId,
            customBlockAlias = data.url,
            position = bindingAdapterPosition
        )
    }

    override fun onRemoveDiscounts(blockId: String) {
        val data = customViewItem ?: return

        viewModel.removeDiscountsOnCustomBlockAction(
            customBlockId = data.customBlockId,
            customBlockAlias = data.url,
            position = bindingAdapterPosition
        )
    }

    /**
     * The view is re-attached in the cache under the stored blockId with the same listener bundle
     * used at bind. Before any bind this does nothing.
     */
    override fun attach() {
        val data = customViewItem ?: return

        cartCustomBlockWebViewCache.attach(blockId = data.blockId, listener = customBlockListeners)
    }

    /**
     * This mirrors attach, with the same key and listener object, so the cache can match the two
     * calls.
     */
    override fun detach() {
        val data = customViewItem ?: return

        cartCustomBlockWebViewCache.detach(blockId = data.blockId, listener = customBlockListeners)
    }

    override fun logImpression() {
        val data = customViewItem ?: return

        // The item's url is logged as the hook position, the same value the view model actions
        // receive as customBlockAlias.
        analytics.logCustomBlockViewed(
            customBlockId = data.customBlockId,
            hookPosition = data.url,
            position = bindingAdapterPosition,
            location = CustomBlockLocation.blocks_page
        )
    }

    override fun onScrollToTop() {
        // Only the adapter position is forwarded, so the view model must map it back to a row.
        viewModel.customBlockScrollToTop(bindingAdapterPosition)
    }

    override fun onScrollToBottom() {
        viewModel.customBlockScrollToBottom(bindingAdapterPosition)
    }

    override suspend fun openAuthenticationFlow(isCreate: Boolean, callback: (success: Boolean) -> Unit) {
        // If there is no current activity, the package name becomes an empty string.
        val packageName = BelvirexBaseApplication.instance.activityComponent?.activity?.packageName.orEmpty()
        val intent = UserAuthenticationNavigator.getIntent(
            packageName,
            AccountCreateSource.blocks_page,
            null,
            null,
            isCreate
        )

        // If the activity component or its result flow is missing, no intent is launched and the
        // callback is never called. Otherwise the callback runs once for each emitted result, with
        // true only for RESULT_OK, and this function stays suspended until the flow completes.
        BelvirexBaseApplication.instance.activityComponent?.activityResultFlow?.invoke(intent)
            ?.collect { userAuthenticated ->
                callback.invoke(userAuthenticated.resultCode == Activity.RESULT_OK)
            }
    }

    /* region Custom Block Action Listeners */

    override suspend fun onUpdateCartNote(blockId: String, note: String) {
        // The delegate is called first, so the note is updated even when no item is bound. The
        // interaction is logged only when an item is bound, using the blockId argument rather than
        // the item's customBlockId.
        customBlockActionListener.onUpdateCartNote(blockId, note)

        val data = customViewItem ?: return

        analytics.logCustomBlockInteracted(
            customBlockId = blockId,
            hookPosition = data.url,
            position = bindingAdapterPosition,
            interactionType = CustomBlockInteractionType.update_cart_note,
            location = CustomBlockLocation.blocks_page
        )
    }

    override suspend fun onVaultInitialize(vaultKey: String, scope: VaultManager.Scope) {
        // Vault calls pass through unchanged, and the delegate's result is returned as is.
        customBlockActionListener.onVaultInitialize(vaultKey, scope)
    }

    override suspend fun onVaultSet(
        vaultKey: String,
        key: String,
        value: String
    ): Boolean = customBlockActionListener.onVaultSet(vaultKey, key, value)

    override suspend fun onVaultGet(
        vaultKey: String,
        key: String
    ): String? = customBlockActionListener.onVaultGet(vaultKey, key)

    override suspend fun onVaultRemove(
        vaultKey: String,
        key: String
    ): Boolean = customBlockActionListener.onVaultRemove(vaultKey, key)

    override suspend fun onVaultObserve(vaultKey: String, key: String): Flow<String?> {
        return customBlockActionListener.onVaultObserve(vaultKey, key)
    }

    override suspend fun onVaultKeys(vaultKey: String): List<String> =
        customBlockActionListener.onVaultKeys(vaultKey)

    override suspend fun onVaultClear(vaultKey: String): Boolean =
        customBlockActionListener.onVaultClear(vaultKey)

    override suspend fun onUpdateCartAttributes(blockId: String, attributes: List<Pair<String, String>>) {
        // This follows the same order as onUpdateCartNote: the update always goes to the delegate,
        // and logging happens only when an item is bound.
        customBlockActionListener.onUpdateCartAttributes(blockId, attributes)

        val data = customViewItem ?: return

        analytics.logCustomBlockInteracted(
            customBlockId = blockId,
            hookPosition = data.url,
            position = bindingAdapterPosition,
            interactionType = CustomBlockInteractionType.update_cart_attributes,
            location = CustomBlockLocation.blocks_page
        )
    }

    override suspend fun onAnalyticsTrack(eventName: String, properties: JsonObject): Boolean {
       // The return value is the delegate's, unchanged.
       return customBlockActionListener.onAnalyticsTrack(eventName, properties)
    }

    override suspend fun onCustomerIdentity(): CustomBlockCustomerIdentity {
        return customBlockActionListener.onCustomerIdentity()
    }

    /**
     * Unlike most of the pass-through calls, this one is not suspending, so it runs on the
     * caller's thread.
     */
    override fun onOpenScreen(context: Context, destination: Destination) {
        customBlockActionListener.onOpenScreen(context, destination)
    }


    override suspend fun onWishlistsGet(): List<Wishlist> {
        // Wishlist reads and edits are forwarded unchanged, with no analytics logged from this
        // holder.
        return customBlockActionListener.onWishlistsGet()
    }

    override suspend fun onWishlistCreate(name: String): String? {
        return customBlockActionListener.onWishlistCreate(name)
    }

    override suspend fun onWishlistAddItem(
        productId: String,
        variantId: String,
        wishlistId: String
    ): Boolean {
        // The delegate's result is returned without checking the ids.
        return customBlockActionListener.onWishlistAddItem(productId, variantId, wishlistId)
    }

    override suspend fun onWishlistRemoveItem(
        productId: String,
        variantId: String,
        wishlistId: String
    ): Boolean {
        return customBlockActionListener.onWishlistRemoveItem(productId, variantId, wishlistId)
    }

    /* endregion */
}
