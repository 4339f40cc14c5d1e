/*
 * Runs the shared address form with the billing view model and the billing title; the view model
 * is fetched lazily, on first access in onCreate.
 */
package co.belvirex.app.address.modules.billing

import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.R
import co.belvirex.app.address.modules.base.BaseAddressActivity

/** The card's billing address (AddressableActivities.BILLING_ADDRESS_ACTIVITY). */
class BillingAddressActivity : BaseAddressActivity() {
    override val viewModel by lazy { ViewModelProvider(this)[BillingAddressViewModel::class.java] }
    override val titleRes = R.string.checkout_billing_address
}
