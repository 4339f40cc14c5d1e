/*
 * Renders one subscription cell in the subscriptions list: the product image, the capitalized
 * title, the total price, and either the next billing date or a cancelled label. bind accepts any
 * SubscriptionItem, but only a Cell carries a subscription; any other item binds null, which
 * clears the stored subscription. The click listener registered in init forwards whatever
 * subscription the last bind stored.
 */
package co.belvirex.app.subscriptions.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.subscriptions.R
import co.belvirex.app.subscriptions.databinding.ItemSubscriptionBinding
import co.belvirex.app.subscriptions.utils.listeners.SubscriptionListener
import co.belvirex.app.subscriptions.utils.sealeds.SubscriptionItem
import co.belvirex.app.utils.enums.recharge.SubscriptionStatus
import co.belvirex.app.utils.extensions.getAsCurrency
import co.belvirex.app.utils.extensions.setImageScale
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.extensions.applyThemedProductImageAspectRatio
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.strings.rechargeToUserFriendlyDateFormat
import co.belvirex.utilities.extensions.kotlin.strings.capitalizeWords

internal class SubscriptionViewHolder(
    parent: ViewGroup,
    listener: SubscriptionListener,
) : SubscriptionItemViewHolder(parent, R.layout.item_subscription) {

    /** Binding */
    private val binding = ItemSubscriptionBinding.bind(itemView)

    /** Subscription in the viewholder */
    private var subscription: Subscription? = null

    init {
        itemView.setOnClickListener {
            // A click does nothing while no subscription is bound.
            subscription?.let(listener::onSubscriptionClicked)
        }
    }

    /** Sets the subscription */
    private fun setSubscription(subscription: Subscription?) {
        // Set the subscription
        this.subscription = subscription

        with(binding) {
            // Load the image
            image.setImageScale()
            image.setUrlWithOwner(image.context, subscription?.imageUrl)
            image.applyThemedProductImageAspectRatio()

            // Set the item name
            itemName.text = subscription?.productTitle?.capitalizeWords()

            // Set the price of the subscription
            val price = subscription?.price.orZero() * subscription?.quantity.orZero()
            // The total is unit price times quantity, with a null price or quantity passed through
            // orZero. For example, a price of 12.5 and a quantity of 2 give 25.0 formatted as
            // currency.
            subscriptionPrice.text = price.getAsCurrency()

            // Reads the field assigned at the top of this method, so it matches the parameter. Any
            // status other than ACTIVE, including a null status or no subscription, shows the
            // cancelled label.
            nextBilling.text = if (this@SubscriptionViewHolder.subscription?.status == SubscriptionStatus.ACTIVE) {
                context.getString(
                    R.string.subscriptions_next_billing,
                    subscription?.nextChargeScheduledAt?.rechargeToUserFriendlyDateFormat()
                )
            } else {
                ResourceRepository.getString(R.string.subscriptions_cancelled)
            }
        }
    }

    override fun bind(data: SubscriptionItem) {
        // Non-Cell items are turned into null rather than skipped, so the stored subscription is
        // reset.
        setSubscription((data as? SubscriptionItem.Cell)?.subscription)
    }
}
