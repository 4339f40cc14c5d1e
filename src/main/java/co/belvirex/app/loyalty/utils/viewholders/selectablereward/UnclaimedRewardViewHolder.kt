/*
 * Shows an unclaimed reward row using the same layout as purchasable rewards and gives its root,
 * name and description views to BaseSelectableRewardViewHolder. Each assigned item, including
 * null, goes to setBaseSelectableReward. Selection state is not overridden, so this class never
 * changes the layout's lock icon.
 */
package co.belvirex.app.loyalty.utils.viewholders.selectablereward

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.belvirex.app.loyalty.R
import co.belvirex.app.loyalty.databinding.ItemPurchasableRewardBinding
import co.belvirex.app.loyalty.utils.listeners.UnclaimedRewardClickListener
import co.belvirex.app.models.loyalty.UnclaimedRewardItem

class UnclaimedRewardViewHolder(
    parent: ViewGroup,
    private val clickListener: UnclaimedRewardClickListener
): BaseSelectableRewardViewHolder(parent, R.layout.item_purchasable_reward) {

    private val binding = ItemPurchasableRewardBinding.bind(itemView)
    override val rootLayoutView: View = binding.rootLayout
    override val rewardNameTextView: TextView = binding.rewardNameTextView
    override val descriptionTextView: TextView = binding.descriptionTextView

    var unclaimedReward: UnclaimedRewardItem? = null
        set(value) {
            field = value

            this.setBaseSelectableReward(value)
        }

    init {
        // The listener is set once at construction, and adapterPosition is read at click time, so
        // the reported index follows later moves of the row.
        itemView.setOnClickListener {
            clickListener.onUnclaimedRewardClicked(adapterPosition)
        }
    }
}
