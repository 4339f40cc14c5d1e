package co.belvirex.app.account.modules.userauthentication.login

import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract

// Login action launched from the login screen; validates and authenticates with the entered credentials.
internal class LoginComposablesLoginScreenClosure1x1x1(
    private val loginViewModel: LoginViewModel,
    private val email: String,
    private val password: String,
    private val state: UserAuthenticationContract.UserAuthenticationUIState
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The source is read from the captured state when the action runs, and a validation
        // UserException propagates to whoever invokes it.
        loginViewModel.onLoginClicked(
            email = email,
            password = password,
            source = state.accountCreateSource
        )
    }
}
