package co.belvirex.app.subscriptions.utils.viewholders

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import co.belvirex.app.subscriptions.utils.sealeds.SubscriptionItem
import co.belvirex.app.utils.viewholders.BaseViewHolder

/**
 * Base viewholder for the subscriptions list recycler view
 *
 *@param parent parent view group
 *@param layoutId the layout id being used by the viewholder
 */
internal abstract class SubscriptionItemViewHolder(
    parent: ViewGroup,
    @LayoutRes layoutId: Int
) : BaseViewHolder(parent, layoutId) {
    /**
     * Binds data to viewholder
     *
     * @param data data to be bound
     */
    abstract fun bind(data: SubscriptionItem)
}
