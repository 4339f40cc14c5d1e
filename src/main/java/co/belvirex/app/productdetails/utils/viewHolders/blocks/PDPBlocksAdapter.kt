/*
 * Maps each block view item to a view holder by its viewType number and forwards RecyclerView
 * callbacks to the holders. Full updates replace the whole list and rebind every row. Partial
 * updates travel as PDPPayloads through notifyItemChanged or notifyItemRangeChanged into the
 * payload overload of onBindViewHolder, where holders that implement PDPPayloadHandler patch
 * themselves. Holders that also implement AttachedToWindowListener are told when they enter and
 * leave the window.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import co.belvirex.commonui.listeners.AttachedToWindowListener

/** The product page's blocks, one view holder per PDPViewType; payloads update the blocks that handle them in place. */
class PDPBlocksAdapter(
    private val listener: PDPStateListener,
    private val lifecycleOwner: LifecycleOwner,
    private val customBlockWebViewCache: CustomBlockWebViewCache,
    private val webChromeClientListener: WebChromeClientListener,
) : RecyclerView.Adapter<PDPBlockViewHolder>() {
    var items: List<PDPBlockViewItem> = emptyList()
        set(value) {
            field = value
            // Every assignment, even of an equal list, rebinds every row without item animations.
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int) = items[position].viewType

    /**
     * Each of the 19 PDPViewType values has a branch here, and any other viewType throws, so a new
     * enum entry needs its holder added here too.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PDPBlockViewHolder = when (viewType) {
        PDPViewType.COUNTDOWN_TIMER.value -> CountdownTimerViewHolder(parent, listener, lifecycleOwner)
        PDPViewType.RELATED_PRODUCTS.value -> RelatedProductsViewHolder(parent, listener)
        PDPViewType.CUSTOM_BLOCK.value -> CustomBlockViewHolder(parent, customBlockWebViewCache, listener, webChromeClientListener)
        PDPViewType.REVIEWS.value -> ReviewsViewHolder(parent, listener)
        PDPViewType.SISTER_PRODUCTS.value -> SisterProductsViewHolder(parent, listener)
        PDPViewType.GALLERY.value -> GalleryViewHolder(parent, listener)
        PDPViewType.PRODUCT_INFO.value -> ProductInfoViewHolder(parent)
        PDPViewType.VARIANT_INLINE.value -> VariantSelectionInlineViewHolder(parent, listener)
        PDPViewType.VARIANT_DROPDOWN.value -> VariantSelectionDropdownViewHolder(parent, listener)
        PDPViewType.PRODUCT_DESCRIPTION.value -> ProductDescriptionViewHolder(parent, listener)
        PDPViewType.PRODUCT_TAGS.value -> ProductTagsViewHolder(parent)
        PDPViewType.INSTALLMENT_PROVIDER.value -> InstallmentProviderViewHolder(parent)
        PDPViewType.PAYMENT.value -> PaymentViewHolder(parent, listener)
        PDPViewType.SUBSCRIPTION.value -> SubscriptionViewHolder(parent)
        PDPViewType.PRODUCT_VIDEO.value -> ProductVideoViewHolder(parent)
        PDPViewType.RECENTLY_VIEWED.value -> RecentlyViewedViewHolder(parent, listener)
        PDPViewType.LINK.value -> LinkViewHolder(parent, listener)
        PDPViewType.SHARE.value -> ShareViewHolder(parent, listener)
        PDPViewType.UGC.value -> UGCViewHolder(parent, listener)
        else -> throw IllegalArgumentException("No view holder for PDP view type $viewType")
    }

    override fun onBindViewHolder(holder: PDPBlockViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    /** A change for the blocks (the view model's payloads): a custom block's new multiplier to that block, the others to all. */
    fun onPayload(payload: PDPPayload) = when (payload) {
        is PDPPayload.MultiplierChanged -> items.indexOfFirst { it.id == payload.id }.takeIf { it >= 0 }?.let { notifyItemChanged(it, payload) } ?: Unit
        else -> notifyItemRangeChanged(0, itemCount, payload)
    }

    override fun onBindViewHolder(holder: PDPBlockViewHolder, position: Int, payloads: MutableList<Any>) {
        val blockPayloads = payloads.filterIsInstance<PDPPayload>()
        // RecyclerView may merge several payloads into one list, so each PDPPayload is applied in
        // order and other entries are ignored. An empty list (a plain rebind) or a holder without
        // PDPPayloadHandler falls back to the full bind.
        if (holder is PDPPayloadHandler && blockPayloads.isNotEmpty()) blockPayloads.forEach(holder::handlePayload)
        else onBindViewHolder(holder, position)
    }

    /**
     * Only holders that implement AttachedToWindowListener are told. Their attach and detach
     * follow the row's attachment to the window, not bind calls.
     */
    override fun onViewAttachedToWindow(holder: PDPBlockViewHolder) = (holder as? AttachedToWindowListener)?.attach() ?: Unit

    override fun onViewDetachedFromWindow(holder: PDPBlockViewHolder) = (holder as? AttachedToWindowListener)?.detach() ?: Unit
}
