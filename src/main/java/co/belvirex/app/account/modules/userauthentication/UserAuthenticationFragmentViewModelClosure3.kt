/*
 * Supplies the view model factory from the application's account feature; the factory is read
 * again on each call rather than kept.
 */
package co.belvirex.app.account.modules.userauthentication

import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.BelvirexBaseApplication

/** The account feature's view model factory. */
internal object UserAuthenticationFragmentViewModelClosure3 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = BelvirexBaseApplication.instance.accountFeature.viewModelFactory
}
