package co.belvirex.app.address.modules.billing

import androidx.lifecycle.MutableLiveData
import co.belvirex.app.address.modules.base.BaseAddressViewModel
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexAddress

/** The card's billing address when it is not the shipping address (no email: the order's is the shipping address's). */
class BillingAddressViewModel(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository
) : BaseAddressViewModel() {

    override val addressLiveData = MutableLiveData<BelvirexAddress>().apply {
        checkoutRepository.billingAddressLiveData.value?.takeIf { it.street.isNotBlank() }?.let { value = it }
    }

    init {
        checkEmailField = false
    }

    override fun saveAddress(address: BelvirexAddress) {
        checkoutRepository.updateBillingAddress(address)
        onUpdateAddressSuccess()
    }
}
