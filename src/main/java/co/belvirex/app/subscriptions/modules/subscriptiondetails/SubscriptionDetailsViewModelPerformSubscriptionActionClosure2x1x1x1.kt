/*
 * Runs a one-argument subscription action on a fixed subscription ID, then hands the result to the
 * view model, sending any exception to its error handler.
 */
package co.belvirex.app.subscriptions.modules.subscriptiondetails

import co.belvirex.app.models.recharge.Subscription
import kotlin.reflect.KSuspendFunction1
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the passed in subscription action given an item ID and updates the main subscription.
 */
internal class SubscriptionDetailsViewModelPerformSubscriptionActionClosure2x1x1x1(
    private val subscriptionAction: KSuspendFunction1<Int, Subscription>,
    private val subscriptionId: Int,
    private val viewModel: SubscriptionDetailsViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope parameter is unused; the work runs in the coroutine that calls invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val subscription = subscriptionAction(subscriptionId)
            // Reached only when the action returned without throwing.
            viewModel.updateSubscription(subscription)
        } catch (e: Exception) {
            // Failures from both the action and the update end here.
            viewModel.onError(e)
        }
    }
}
