/*
 * Checks the country against the checkout's shipping rules before saving. It then updates the
 * checkout's shipping address in a coroutine and reports success or the error.
 */
package co.belvirex.app.address.modules.shipping

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.address.modules.base.BaseAddressViewModel
import co.belvirex.app.utils.pokos.ShippingFieldValidation
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexAddress
import kotlinx.coroutines.launch

/** The checkout's shipping address (with the email the order goes to): a country the store does not ship to is refused. */
class ShippingAddressViewModel(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository
) : BaseAddressViewModel() {

    /**
     * Starts from the checkout's current shipping address, if any, so the form opens prefilled.
     */
    override val addressLiveData = MutableLiveData<BelvirexAddress>().apply { checkoutRepository.shippingAddressLiveData.value?.let { value = it } }

    override fun saveAddress(address: BelvirexAddress) {
        // A missing country code is checked as an empty string.
        val validation = checkoutRepository.validateShippingCountry(address.safeCountryCode().orEmpty())
        if (validation is ShippingFieldValidation.Invalid) {
            // A refusal uses its own error stream and returns before loading is shown, so there is
            // nothing to hide.
            shippingErrorLiveEvent.postValue(validation.errorMessageRes)
            return
        }
        showLoading()
        // Runs in viewModelScope, so the update is cancelled if this view model is cleared.
        viewModelScope.launch {
            try {
                checkoutRepository.updateShippingAddress(address)
                onUpdateAddressSuccess()
            } catch (e: Exception) {
                // Any exception, including a cancellation, goes to onError.
                onError(e)
            }
        }
    }
}
