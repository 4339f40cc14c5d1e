package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem

/** A row of the product page's block list, inflated from its layout; bind hands it its view item. */
abstract class PDPBlockViewHolder(
    parent: ViewGroup,
    @LayoutRes layoutRes: Int
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {
    protected val context: Context get() = itemView.context
    var viewItem: PDPBlockViewItem? = null
        private set

    fun bind(item: PDPBlockViewItem) {
        viewItem = item
        onItemChanged(item)
    }

    abstract fun onItemChanged(block: PDPBlockViewItem)
}
