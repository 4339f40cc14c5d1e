/*
 * Renders the authentication screen. It collects the fragment view model's UI state and starts
 * effects keyed on the forgot-password flag, the latest lifecycle event and any pending dialog
 * data. It lazily resolves the login and sign-up view models through the fragment's own factory.
 * It then calls UserAuthentication with the current state and all three view models. The
 * lifecycle-aware state holder is read through uiState at each use, so every read sees the latest
 * collected value.
 */
package co.belvirex.app.account.modules.userauthentication

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras

import co.belvirex.app.account.modules.userauthentication.login.LoginViewModel
import co.belvirex.app.account.modules.userauthentication.signup.SignUpViewModel

internal class UserAuthenticationFragmentOnCreateViewClosure1x1x1(
    private val userAuthFragment: UserAuthenticationFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Collection follows the host lifecycle, so the state stops updating while the lifecycle
        // is below the active state.
        val state = userAuthFragment.viewModel.userAuthUIState.collectAsStateWithLifecycle()
        // Keyed on forgotPassword, so the effect is cancelled and relaunched each time that flag
        // changes, not on other state changes.
        LaunchedEffect(
            uiState(state).forgotPassword,
            UserAuthenticationFragmentOnCreateViewClosure1x1x1x1(state, userAuthFragment)
        )
        // region Navigation to Native Login View Model

        val loginFragment: Fragment = userAuthFragment
        // The factory is read on demand, so the fragment's viewModelFactory must be set before a
        // view model is first requested.
        val accountFragmentDependency: () -> ViewModelProvider.Factory =
            { userAuthFragment.viewModelFactory }
        val accountFragmentProvider: () -> ViewModelStoreOwner =
            UserAuthenticationFragmentOnCreateViewInvokeInlinedViewModelsDefaultClosure1x1x1x1(loginFragment)
        // The store owner is resolved at most once per composition pass and without
        // synchronisation.
        val accountFragmentOwner = lazy(LazyThreadSafetyMode.NONE) { accountFragmentProvider() }
        val loginViewModelHandler: Lazy<LoginViewModel> = loginFragment.createViewModelLazy(
            LoginViewModel::class,
            { accountFragmentOwner.value.viewModelStore },
            {
                (accountFragmentOwner.value as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            },
            accountFragmentDependency
        )
        // endregion

        // region Navigation to Native SignUp View Model
        val signUpFragment: Fragment = userAuthFragment
        val signUpViewModelFactoryProviderContainer: () -> ViewModelProvider.Factory =
            { userAuthFragment.viewModelFactory }
        // Here the fragment itself is the store owner, so the sign-up view model lives in this
        // fragment's ViewModelStore.
        val signUpFragmentProviderContainer: () -> ViewModelStoreOwner = { signUpFragment }
        val signUpFragmentOwner = lazy(LazyThreadSafetyMode.NONE) { signUpFragmentProviderContainer() }
        val signUpViewModelHandler: Lazy<SignUpViewModel> = signUpFragment.createViewModelLazy(
            SignUpViewModel::class,
            { signUpFragmentOwner.value.viewModelStore },
            {
                (signUpFragmentOwner.value as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            },
            signUpViewModelFactoryProviderContainer
        )
        // endregion

        val lifeCycle = rememberLifecycleEvent()
        // Relaunches on each new lifecycle event.
        LaunchedEffect(
            lifeCycle,
            UserAuthenticationFragmentOnCreateViewClosure1x1x1x2(lifeCycle, userAuthFragment, state)
        )

        // While dialogData is null this effect is absent; when the data changes or becomes null,
        // the running effect is cancelled.
        uiState(state).dialogData?.let { dialogData ->
            LaunchedEffect(
                dialogData,
                UserAuthenticationFragmentOnCreateViewClosure1x1x1x3x1(dialogData, userAuthFragment)
            )

        }

        // This runs on every recomposition of this body, not only when authTypeState changes.
        userAuthFragment.invokeAccountListener(uiState(state).authTypeState)
        UserAuthentication(
            uiState(state),
            userAuthFragment.viewModel,
            loginViewModel(loginViewModelHandler),
            signUpViewModel(signUpViewModelHandler)
        )
    }

    /**
     * Reading State.value during composition subscribes this body to later state changes.
     */
    internal fun uiState(
        state: State<UserAuthenticationContract.UserAuthenticationUIState>
    ): UserAuthenticationContract.UserAuthenticationUIState = state.value

    /**
     * Reading the value creates the view model on first access; later passes get the same instance
     * back from the store.
     */
    private fun loginViewModel(loginViewModel: Lazy<LoginViewModel>): LoginViewModel {
        return loginViewModel.value
    }

    private fun signUpViewModel(signUpViewModel: Lazy<SignUpViewModel>): SignUpViewModel {
        return signUpViewModel.value
    }
}
