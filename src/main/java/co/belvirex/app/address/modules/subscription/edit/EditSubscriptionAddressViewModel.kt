/*
 * Prefills the form from a locally cached subscription address matched by id. On save it sends the
 * edited address back under that same id, in a coroutine, and reports success or the error.
 */
package co.belvirex.app.address.modules.subscription.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.address.modules.base.BaseAddressViewModel
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexAddress
import kotlinx.coroutines.launch

/** One of the customer's Recharge addresses (the last ones fetched), changed at Recharge. */
class EditSubscriptionAddressViewModel(
    private val subscriptionsRepository: SubscriptionsRepositoryInterface = SubscriptionsRepository
) : BaseAddressViewModel() {

    /**
     * Empty until setup finds a match; once filled, it supplies the id used on save.
     */
    override val addressLiveData = MutableLiveData<BelvirexAddress>()

    init {
        checkEmailField = false
    }

    fun setup(addressId: String?) {
        // Only the cached list is searched. An unknown id leaves the form empty; a null id matches
        // an address whose id is also null.
        subscriptionsRepository.getLocalAddresses().firstOrNull { it.id == addressId }?.let { addressLiveData.value = it }
    }

    override fun saveAddress(address: BelvirexAddress) {
        showLoading()
        viewModelScope.launch {
            try {
                // The form's address takes the loaded id; if no address was loaded, the id sent is
                // null.
                subscriptionsRepository.updateAddress(address.copy(id = addressLiveData.value?.id))
                onUpdateAddressSuccess()
            } catch (e: Exception) {
                onError(e)
            }
        }
    }
}
