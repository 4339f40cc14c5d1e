package co.belvirex.app.address.modules.subscription.edit

import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.address.modules.base.BaseAddressActivity

/** Edits one of the customer's subscription addresses (extra "address_id"). */
class EditSubscriptionAddressActivity : BaseAddressActivity() {
    override val viewModel by lazy {
        ViewModelProvider(this)[EditSubscriptionAddressViewModel::class.java].also { it.setup(intent.getStringExtra("address_id")) }
    }
}
