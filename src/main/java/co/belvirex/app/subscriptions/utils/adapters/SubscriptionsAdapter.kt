/*
 * Shows a mixed list of section headers and subscription rows. Each item's viewType picks the
 * holder class when rows are created, and binding hands the item to whichever holder was made for
 * its position.
 */
package co.belvirex.app.subscriptions.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.subscriptions.utils.listeners.SubscriptionListener
import co.belvirex.app.subscriptions.utils.sealeds.SubscriptionItem
import co.belvirex.app.subscriptions.utils.viewholders.SubscriptionItemViewHolder
import co.belvirex.app.subscriptions.utils.viewholders.SubscriptionViewHolder
import co.belvirex.app.subscriptions.utils.viewholders.SubscriptionsHeaderViewHolder

internal class SubscriptionsAdapter(private val listener: SubscriptionListener) :
    RecyclerView.Adapter<SubscriptionItemViewHolder>() {
    /**
     * Reassigning redraws every row; mutating the list in place does not notify the RecyclerView.
     */
    var items: List<SubscriptionItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionItemViewHolder {
        // Every non-zero type falls back to a subscription row, so a new item kind needs its own
        // branch here.
        return when (viewType) {
            // View type 0 is the section header
            0 -> SubscriptionsHeaderViewHolder(parent)
            else -> SubscriptionViewHolder(parent, listener)
        }
    }

    override fun onBindViewHolder(holder: SubscriptionItemViewHolder, position: Int) {
        val item = items[position]
        // The holder was chosen from this item's viewType, so a Header item reaches the header
        // holder only if its viewType is 0.
        holder.bind(item)
    }
}
