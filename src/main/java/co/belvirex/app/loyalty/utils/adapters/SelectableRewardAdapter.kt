/*
 * Feeds a RecyclerView with unclaimed and purchasable rewards. It picks a row layout by item type
 * and gives each holder the matching click listener.
 */
package co.belvirex.app.loyalty.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.loyalty.utils.listeners.PurchasableRewardClickListener
import co.belvirex.app.loyalty.utils.listeners.UnclaimedRewardClickListener
import co.belvirex.app.loyalty.utils.viewholders.selectablereward.PurchasableRewardViewHolder
import co.belvirex.app.loyalty.utils.viewholders.selectablereward.UnclaimedRewardViewHolder
import co.belvirex.app.models.loyalty.PurchasableRewardItem
import co.belvirex.app.models.loyalty.SelectableRewardItem
import co.belvirex.app.models.loyalty.UnclaimedRewardItem

/** The rewards to choose from: unclaimed rewards and rewards bought with points, each in its own row. */
class SelectableRewardAdapter(
    private val unclaimedRewardClickListener: UnclaimedRewardClickListener,
    private val purchasableRewardClickListener: PurchasableRewardClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment redraws all rows. This matters because the view model changes isSelected in
     * place and reassigns the same list.
     */
    var items: List<SelectableRewardItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    /**
     * Any item that is not an UnclaimedRewardItem is shown as a purchasable row.
     */
    override fun getItemViewType(position: Int) = if (items[position] is UnclaimedRewardItem) UNCLAIMED else PURCHASABLE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == UNCLAIMED) UnclaimedRewardViewHolder(parent, unclaimedRewardClickListener)
        else PurchasableRewardViewHolder(parent, purchasableRewardClickListener)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type came from the same item, so each safe cast matches the holder it is bound
        // to.
        when (holder) {
            is UnclaimedRewardViewHolder -> holder.unclaimedReward = items[position] as? UnclaimedRewardItem
            is PurchasableRewardViewHolder -> holder.purchasableReward = items[position] as? PurchasableRewardItem
        }
    }

    /**
     * These view type constants are read only by getItemViewType and onCreateViewHolder.
     */
    private companion object {
        const val UNCLAIMED = 0
        const val PURCHASABLE = 1
    }
}
