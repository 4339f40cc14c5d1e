/*
 * Binds a selectable reward's name and description to a row and shows its selected flag.
 * Subclasses supply the views from the layout inflated into the parent.
 */
package co.belvirex.app.loyalty.utils.viewholders.selectablereward

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.models.loyalty.SelectableRewardItem
import co.belvirex.commonandroid.extensions.view.inflate

/** A reward row: its name and description, highlighted when selected. */
abstract class BaseSelectableRewardViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) :
    RecyclerView.ViewHolder(parent.inflate(layoutId)) {

    abstract val rootLayoutView: View
    abstract val rewardNameTextView: TextView
    abstract val descriptionTextView: TextView

    /**
     * Kept so that setupSelectionState can run again without being handed the item.
     */
    private var selectableReward: SelectableRewardItem? = null

    fun setBaseSelectableReward(reward: SelectableRewardItem?) {
        selectableReward = reward
        rewardNameTextView.text = reward?.name
        descriptionTextView.text = reward?.description
        setupSelectionState()
    }

    /**
     * Runs after the texts are set. A null or unselected reward shows as not selected, at 0.8
     * alpha.
     */
    open fun setupSelectionState() {
        rootLayoutView.isSelected = selectableReward?.isSelected == true
        rootLayoutView.alpha = if (selectableReward?.isSelected == true) 1f else 0.8f
    }
}
