/*
 * Wraps the repository's deactivate call as a suspend function taking a subscription ID, so it can
 * be passed as an action.
 */
package co.belvirex.app.subscriptions.modules.subscriptiondetails

import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepositoryInterface

/**
 * Provides an action for deactivating a subscription.
 */
internal class SubscriptionDetailsViewModelDeactivateClickedClosure(private val repository: SubscriptionsRepositoryInterface) :
    suspend (Int) -> Subscription? {

    /**
     * Returns the repository's result as is, null included; exceptions propagate to the caller.
     */
    override suspend fun invoke(id: Int) = repository.deactivateSubscription(id)
}
