package co.belvirex.app.address.modules.subscription.create

import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.address.modules.base.BaseAddressActivity

/** Adds an address for the customer's subscriptions (AddressesActivity's "add new address"). */
class CreateSubscriptionAddressActivity : BaseAddressActivity() {
    override val viewModel by lazy { ViewModelProvider(this)[CreateSubscriptionAddressViewModel::class.java] }
}
