/*
 * Yields the creation extras for a view model request. It uses the caller's producer when one is
 * given, and otherwise the owner's default extras or empty extras.
 */
package co.belvirex.app.account.modules.userauthentication

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class UserAuthenticationFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerProducer: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The producer returns a non-null value, so the fallback runs only when no producer was
        // supplied.
        return extrasProducer?.invoke() ?: run {
            val owner = ownerProducer.value
            return@run if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }
}
