/*
 * Supplies the view model factory. It uses the owner's default factory when the owner has one, and
 * otherwise the fragment's default factory.
 */
package co.belvirex.app.account.modules.userauthentication

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class UserAuthenticationFragmentOnCreateViewInvokeInlinedViewModelsDefaultClosure1x1x1x5(
    private val viewModelFragment: Fragment,
    private val ownerProducer: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy owner here defers its lookup until a factory is actually requested.
        val owner = ownerProducer.value
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else viewModelFragment.defaultViewModelProviderFactory
    }
}
