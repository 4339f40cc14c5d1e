package co.belvirex.app.subscriptions.modules.subscriptiondetails

import androidx.lifecycle.viewModelScope
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.subscriptions.utils.enums.ConfirmationDialogType
import kotlin.reflect.KSuspendFunction2
import kotlinx.coroutines.launch

/**
 * [SubscriptionDetailsViewModel] action that sets a confirmation action on the dialog type, which
 * shows loading and runs the subscription action, and then posts the dialog type to be shown.
 */
internal class SubscriptionDetailsViewModelPerformSubscriptionActionClosure(
    private val confirmationDialogType: ConfirmationDialogType,
    private val viewModel: SubscriptionDetailsViewModel,
    private val subscriptionAction: KSuspendFunction2<Int, Int, Subscription>
) : (Int, Int) -> Unit {

    override fun invoke(chargeId: Int, subscriptionId: Int) {
        confirmationDialogType.apply {
            // Only stores the action here. No request is made until the dialog invokes
            // confirmationAction, so dismissing the dialog changes nothing.
            confirmationAction = {
                viewModel.viewModelScope.launch {
                    try {
                        viewModel.showLoading()
                        // Any exception, including one from showLoading or updateSubscription,
                        // goes to onError instead of escaping the launched coroutine.
                        val subscription = subscriptionAction(chargeId, subscriptionId)
                        viewModel.updateSubscription(subscription)
                    } catch (e: Exception) {
                        viewModel.onError(e)
                    }
                }
            }
        }
        // The action is attached before posting so observers receive a dialog type that is ready
        // to run.
        viewModel.showConfirmationLiveEvent.postValue(confirmationDialogType)
    }
}
