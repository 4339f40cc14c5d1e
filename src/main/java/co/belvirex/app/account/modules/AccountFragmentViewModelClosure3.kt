/*
 * Reads the application's lazy account feature, so the first call builds that feature and needs
 * the application's onCreate to have finished.
 */
package co.belvirex.app.account.modules

import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.BelvirexBaseApplication

/** The account feature's view model factory. */
internal object AccountFragmentViewModelClosure3 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = BelvirexBaseApplication.instance.accountFeature.viewModelFactory
}
