package co.belvirex.app.address.modules.shipping

import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.R
import co.belvirex.app.address.modules.base.BaseAddressActivity

/** The native checkout's shipping address (AddressableActivities.SHIPPING_ADDRESS_ACTIVITY, request 1052 of the review). */
class ShippingAddressActivity : BaseAddressActivity() {
    override val viewModel by lazy { ViewModelProvider(this)[ShippingAddressViewModel::class.java] }
    override val titleRes = R.string.checkout_shipping_address
}
