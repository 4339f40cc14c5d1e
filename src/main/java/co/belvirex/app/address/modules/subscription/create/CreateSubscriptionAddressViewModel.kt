/*
 * Saves a new subscription address through the subscriptions repository in a coroutine. It shows
 * loading first and reports success or any exception; the email field is not checked.
 */
package co.belvirex.app.address.modules.subscription.create

import androidx.lifecycle.viewModelScope
import co.belvirex.app.address.modules.base.BaseAddressViewModel
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexAddress
import kotlinx.coroutines.launch

/** A new address of the customer at Recharge (no email: Recharge addresses have none). */
class CreateSubscriptionAddressViewModel(
    private val subscriptionsRepository: SubscriptionsRepositoryInterface = SubscriptionsRepository
) : BaseAddressViewModel() {

    /**
     * Set in init so that the activity, which reads the flag right after creating the view model,
     * hides the email field.
     */
    init {
        checkEmailField = false
    }

    override fun saveAddress(address: BelvirexAddress) {
        showLoading()
        viewModelScope.launch {
            try {
                subscriptionsRepository.createAddress(address)
                onUpdateAddressSuccess()
            } catch (e: Exception) {
                // Any exception, including a CancellationException when viewModelScope is cleared,
                // goes to onError.
                onError(e)
            }
        }
    }
}
