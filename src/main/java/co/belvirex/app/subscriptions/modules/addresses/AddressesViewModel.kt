package co.belvirex.app.subscriptions.modules.addresses

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.models.recharge.requests.SubscriptionRequest
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.subscriptions.R
import co.belvirex.app.subscriptions.utils.pokos.AddressItem
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.pokos.BelvirexError
import kotlinx.coroutines.launch

/** The customer's Recharge addresses, one of them chosen as the subscription's shipping address. */
class AddressesViewModel(
    private val subscriptionsRepository: SubscriptionsRepositoryInterface = SubscriptionsRepository
) : BaseViewModel() {

    val themeColorsV1 get() = BelvirexBaseApplication.getInstance().repositoryComponent.themesRepository.themeColorsV1

    val addressItemsLiveData = MutableLiveData<List<AddressItem>>()
    val showSaveLiveData = MutableLiveData(false)
    val showBelvirexErrorLiveEvent = SingleLiveEvent<BelvirexError>()
    val showNewAddressLiveEvent = SingleLiveEvent<Int>()
    val showSubscriptionUpdatedLiveEvent = SingleLiveEvent<Unit>()

    private var subscription: Subscription? = null
    private var selectedAddressId: String? = null

    fun setup(subscription: Subscription?) {
        this.subscription = subscription
        selectedAddressId = subscription?.addressId
        fetchAddresses()
    }

    /** Back from adding or editing an address: its list may have changed. */
    fun onActivityResult() = fetchAddresses()

    fun addressSelected(address: BelvirexAddress) {
        selectedAddressId = address.id
        showAddresses(subscriptionsRepository.getLocalAddresses())
    }

    fun addNewAddressClicked() {
        subscription?.id?.let { showNewAddressLiveEvent.postValue(it) }
    }

    fun saveClicked() {
        val id = subscription?.id ?: return
        viewModelScope.launch {
            try {
                showLoading()
                subscription = subscriptionsRepository.updateSubscription(id, SubscriptionRequest(addressId = selectedAddressId?.toIntOrNull()))
                showAddresses(subscriptionsRepository.getLocalAddresses())
                showSubscriptionUpdatedLiveEvent.postCall()
            } catch (e: Exception) {
                showBelvirexErrorLiveEvent.postValue(BelvirexError(messageRes = R.string.an_error_occurred_try_again))
            }
            hideLoading()
        }
    }

    private fun fetchAddresses() {
        viewModelScope.launch {
            try {
                showLoading()
                showAddresses(subscriptionsRepository.fetchCustomer())
            } catch (e: Exception) {
                showBelvirexErrorLiveEvent.postValue(BelvirexError(messageRes = R.string.an_error_occurred_try_again))
            }
            hideLoading()
        }
    }

    private fun showAddresses(addresses: List<BelvirexAddress>) {
        addressItemsLiveData.postValue(addresses.map { AddressItem(it, it.id == selectedAddressId) })
        showSaveLiveData.postValue(selectedAddressId != subscription?.addressId)
    }
}
