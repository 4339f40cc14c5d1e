package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem

/** The product page's blocks, one view holder per PDPViewType. */
class PDPBlocksAdapter(
    private val listener: PDPStateListener,
    private val lifecycleOwner: LifecycleOwner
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
        PDPViewType.SISTER_PRODUCTS.value -> SisterProductsViewHolder(parent, listener)
        else -> throw IllegalArgumentException("No view holder for PDP view type $viewType")
    }

    override fun onBindViewHolder(holder: PDPBlockViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size
}
