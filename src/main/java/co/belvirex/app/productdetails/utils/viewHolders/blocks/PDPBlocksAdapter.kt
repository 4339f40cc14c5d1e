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

/** The product page's blocks, one view holder per PDPViewType. */
class PDPBlocksAdapter(
    private val listener: PDPStateListener,
    private val lifecycleOwner: LifecycleOwner,
    private val customBlockWebViewCache: CustomBlockWebViewCache,
    private val webChromeClientListener: WebChromeClientListener,
) : RecyclerView.Adapter<PDPBlockViewHolder>() {
    var items: List<PDPBlockViewItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PDPBlockViewHolder = when (viewType) {
        PDPViewType.COUNTDOWN_TIMER.value -> CountdownTimerViewHolder(parent, listener, lifecycleOwner)
        PDPViewType.RELATED_PRODUCTS.value -> RelatedProductsViewHolder(parent, listener)
        PDPViewType.CUSTOM_BLOCK.value -> CustomBlockViewHolder(parent, customBlockWebViewCache, listener, webChromeClientListener)
        PDPViewType.REVIEWS.value -> ReviewsViewHolder(parent, listener)
        PDPViewType.SISTER_PRODUCTS.value -> SisterProductsViewHolder(parent, listener)
        else -> throw IllegalArgumentException("No view holder for PDP view type $viewType")
    }

    override fun onBindViewHolder(holder: PDPBlockViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    /** A custom block's new multiplier, without reloading it. */
    fun changeMultiplier(blockId: String, multiplier: Float) =
        items.indexOfFirst { it.id == blockId }.takeIf { it >= 0 }?.let { notifyItemChanged(it, PDPPayload.MultiplierChanged(blockId, multiplier)) }

    override fun onBindViewHolder(holder: PDPBlockViewHolder, position: Int, payloads: MutableList<Any>) {
        val blockPayloads = payloads.filterIsInstance<PDPPayload>()
        if (holder is PDPPayloadHandler && blockPayloads.isNotEmpty()) blockPayloads.forEach(holder::handlePayload)
        else onBindViewHolder(holder, position)
    }

    override fun onViewAttachedToWindow(holder: PDPBlockViewHolder) = (holder as? AttachedToWindowListener)?.attach() ?: Unit

    override fun onViewDetachedFromWindow(holder: PDPBlockViewHolder) = (holder as? AttachedToWindowListener)?.detach() ?: Unit
}
