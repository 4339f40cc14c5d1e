/*
 * Binds a header row of the subscriptions list from a SubscriptionItem.Header, whose background
 * colour, title and icon are all resource ids resolved here.
 */
package co.belvirex.app.subscriptions.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.subscriptions.R
import co.belvirex.app.subscriptions.databinding.ItemSubscriptionsHeaderBinding
import co.belvirex.app.subscriptions.utils.sealeds.SubscriptionItem
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.commonandroid.extensions.getCompatColor

/**
 * Viewholder of subscriptions header
 * @param parent - parentView
 */
internal class SubscriptionsHeaderViewHolder(
    parent: ViewGroup,
) : SubscriptionItemViewHolder(parent, R.layout.item_subscriptions_header) {

    /** Binding */
    private val binding: ItemSubscriptionsHeaderBinding = ItemSubscriptionsHeaderBinding.bind(itemView)

    override fun bind(data: SubscriptionItem) {
        // Any other item type returns early and leaves the views as they were last bound.
        val headerData = (data as? SubscriptionItem.Header) ?: return

        with(binding) {
            // The colour id is resolved against this view's context before it is applied to the
            // card.
            headerCard.setCardBackgroundColor(context.getCompatColor(headerData.backgroundColor))
            headerLabel.text = ResourceRepository.getString(headerData.title)
            headerIcon.setImageResource(headerData.icon)
        }
    }
}
