/*
 * Holds the login screen's UI state and runs the login action. On creation it loads the legal
 * disclaimer text in viewModelScope and merges it into the state, which is exposed read-only as
 * uiState. onLoginClicked checks the fields first and calls the authentication use case only when
 * validation returns no error.
 */
package co.belvirex.app.account.modules.userauthentication.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.account.R
import co.belvirex.app.account.utils.helpers.ValidationHelperInterface
import co.belvirex.app.account.utils.usecases.AccountLegalDisclaimerUseCase
import co.belvirex.app.account.utils.usecases.AuthenticateUserUseCase
import co.belvirex.app.utils.pokos.UserException
import com.belvirex.tracker.events.AccountCreateSource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginViewModel @Inject constructor(
    private val validationHelper: ValidationHelperInterface,
    private val authenticateUserUseCase: AuthenticateUserUseCase,
    accountLegalDisclaimerUseCase: AccountLegalDisclaimerUseCase,
    ) : ViewModel() {

    private val _state =
        MutableStateFlow(SignInUIContract.SignInUIState())
    val uiState = _state.asStateFlow()

    init {
        viewModelScope.launch {
            val legalDisclaimerContent = accountLegalDisclaimerUseCase(R.string.legal_disclaimer_login)
            // update applies the change to whatever state is current at that moment, so only the
            // disclaimer field is replaced and every other field is kept.
            _state.update {
                it.copy(
                    legalDisclaimerContent = legalDisclaimerContent
                )
            }
        }
    }

    suspend fun onLoginClicked(
        email: String,
        password: String,
        source: AccountCreateSource?
    ) {
        // A non-null result is thrown as a UserException carrying it as the error resource id, so
        // the caller sees the failure and authentication never runs.
        validationHelper.validateUserFields(email, password)?.let { errorMessage ->
            throw UserException(errorMessageResId = errorMessage)
        }

        authenticateUserUseCase(email, password, source)
    }
}
