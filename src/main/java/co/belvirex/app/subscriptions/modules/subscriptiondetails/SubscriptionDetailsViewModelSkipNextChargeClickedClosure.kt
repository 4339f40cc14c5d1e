package co.belvirex.app.subscriptions.modules.subscriptiondetails

import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepositoryInterface

/**
 * Provides an action for skipping the next charge given a charge ID and a subscription ID.
 */
internal class SubscriptionDetailsViewModelSkipNextChargeClickedClosure(private val repository: SubscriptionsRepositoryInterface) :
    suspend (Int, Int) -> Subscription? {

    /**
     * Both IDs are Ints, so the compiler cannot catch them swapped. Keep the charge ID first, as
     * skipCharge is called.
     */
    override suspend fun invoke(chargeId: Int, subscriptionId: Int) =
        repository.skipCharge(chargeId, subscriptionId)
}
