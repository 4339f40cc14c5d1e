/*
 * Maps AccountViewModel's class to its Dagger provider, and create asks that provider for the
 * instance.
 */
package co.belvirex.app.account.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class AccountViewModelFactory @Inject constructor(
    myViewModelProvider: Provider<AccountViewModel>
) : ViewModelProvider.Factory {

    private val providers: Map<Class<*>, Provider<out ViewModel>> = mapOf(
        AccountViewModel::class.java to myViewModelProvider,
    )

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only AccountViewModel is registered, so requesting any other class makes the !! throw.
        val viewModelProvider = providers[modelClass]!!
        return viewModelProvider.get() as T
    }
}
