/*
 * Loads one subscription for the details screen: with no ID it reports an error at once, otherwise
 * it shows loading, fetches the subscription and passes it to setup.
 */
package co.belvirex.app.subscriptions.modules.subscriptiondetails

import kotlinx.coroutines.CoroutineScope

/**
 * [SubscriptionDetailsViewModel] action for triggering setting up the subscription details when
 * the subscription fragment is first shown.
 */
internal class SubscriptionDetailsViewModelSetupClosure(
    private val subscriptionId: Int?,
    private val viewModel: SubscriptionDetailsViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            when (subscriptionId) {
                // A null ID leaves nothing to fetch, so onError is called without an exception.
                null -> viewModel.onError()
                else -> {
                    // Loading is shown only on the fetch path.
                    viewModel.showLoading()
                    val subscription = viewModel.subscriptionsRepository.getSubscription(subscriptionId)
                    viewModel.setupSubscriptions(subscription)
                }
            }
        } catch (e: Exception) {
            // Errors from loading, fetching or setup are reported with the exception attached.
            viewModel.onError(e)
        }
    }
}
