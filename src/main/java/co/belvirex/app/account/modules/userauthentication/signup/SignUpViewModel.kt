/*
 * Backs the sign-up screen. On creation it loads a legal disclaimer, decides whether to offer a
 * marketing-consent switch, and publishes both through uiState. Screen events reach it through two
 * invoke overloads: a plain one for launch context and switch toggles, and a suspending one for
 * the sign-up submit. The launch context stores the product and source that the submit later
 * passes to account creation. The submit validates the fields, then either throws a UserException
 * or runs the account-creation use case.
 */
package co.belvirex.app.account.modules.userauthentication.signup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.account.R
import co.belvirex.app.account.utils.helpers.ValidationHelperInterface
import co.belvirex.app.account.utils.usecases.AccountLegalDisclaimerUseCase
import co.belvirex.app.account.utils.usecases.CreateAccountAndAuthenticateUseCase
import co.belvirex.app.models.sailthru.SailthruIntegration
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.belvirex.tracker.events.AccountCreateSource
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SignUpViewModel @Inject constructor(
    private val createAccountAndAuthenticateUseCase: CreateAccountAndAuthenticateUseCase,
    private val validationHelper: ValidationHelperInterface,
    private val preferencesHelper: PreferencesHelperInterface,
    @Named("SailthruMarketing") private val sailthruMarketingIntegration: SailthruIntegration?,
    private val accountLegalDisclaimerUseCase: AccountLegalDisclaimerUseCase
) : ViewModel(), SignUpUIContract.EventHandler {

    /**
     * Both stay null until LaunchContextReceived arrives and are passed on unchanged, so a submit
     * before that event creates the account with a null source and product.
     */
    private var product: ProductAnalyticsModel? = null
    private var source: AccountCreateSource? = null

    private val _state = MutableStateFlow(
        SignUpUIContract.SignUpUIState()
    )
    val uiState: StateFlow<SignUpUIContract.SignUpUIState> = _state.asStateFlow()

    /**
     * These are Compose state fields for the screen to bind to; only email is written here, from
     * the launch context, and the submit reads its values from the event instead.
     */
    var email by mutableStateOf(TextFieldValue(""))
    var firstName by mutableStateOf(TextFieldValue(""))
    var lastName by mutableStateOf(TextFieldValue(""))

    init {
        // The state starts with default values, so the disclaimer and switch appear only after
        // this coroutine finishes and emits.
        viewModelScope.launch {
            val legalDisclaimer =
                accountLegalDisclaimerUseCase(R.string.account_legal_disclaimer)

            // Marketing consent is offered only with a legal disclaimer, Sailthru marketing enabled and opt-in lists present
            val marketingSwitchOn = legalDisclaimer.isNullOrEmpty().not()
                    && preferencesHelper.isSailthruMarketingEnabled()
                    && sailthruMarketingIntegration?.optInLists?.isNotEmpty().orFalse()

            // A shown switch starts checked, and a null state hides it; for example, null
            // optInLists makes orFalse yield false, so the state is null.
            val marketingConsentState = if (
                marketingSwitchOn
            ) {
                SignUpUIContract.MarketingConsentState(
                    checked = true
                )
            } else {
                null
            }

            // update applies copy to the current value, so any fields other than these two keep
            // their values.
            _state.update {
                it.copy(
                    marketingConsentState = marketingConsentState,
                    legalDisclaimer = legalDisclaimer
                )
            }
        }
    }

    /**
     * Handles the non-suspending events; each case updates fields or state and returns at once.
     */
    override operator fun invoke(event: SignUpUIContract.Event) {
        when (event) {
            is SignUpUIContract.Event.LaunchContextReceived -> setLaunchContext(
                event.product,
                event.source,
                event.email
            )

            is SignUpUIContract.Event.MarketingSwitchToggled ->
                _state.update { signUpUIState ->
                    val currentMarketingState = signUpUIState.marketingConsentState
                    // If the switch is hidden, the safe-call copy keeps marketingConsentState
                    // null, so a toggle then does nothing.
                    signUpUIState.copy(
                        marketingConsentState = currentMarketingState?.copy(
                            checked = currentMarketingState.checked.not() // Toggle this boolean
                        )
                    )
                }
        }
    }

    /**
     * Handles events that must suspend; callers need a coroutine and must handle exceptions thrown
     * from the submit path.
     */
    override suspend operator fun invoke(event: SignUpUIContract.SuspendingEvent) {
        when (event) {
            is SignUpUIContract.SuspendingEvent.SignUpClicked -> onSignupClicked(
                firstName = event.firstName,
                lastName = event.lastName,
                email = event.email,
                password = event.password,
                consentedForMarketing = event.consentedForMarketing.orFalse()
            )
        }
    }

    private fun setLaunchContext(
        product: ProductAnalyticsModel,
        source: AccountCreateSource,
        email: String? = null
    ) {
        this.product = product
        this.source = source
        // A null email leaves the field as it is; otherwise the whole value is replaced, with the
        // default selection.
        email?.let { this.email = TextFieldValue(it) }
    }

    private suspend fun onSignupClicked(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        consentedForMarketing: Boolean
    ) {
        // Validation runs before any account work, so invalid input throws here and createUser is
        // never reached; the exception carries the resource id up to the caller of the suspending
        // invoke.
        val errorMessageResourceId =
            errorMessageForInvalidFields(email, password, firstName, lastName)
        errorMessageResourceId?.let {
            throw UserException(errorMessageResId = it)
        }

        createUser(
            firstName = firstName,
            lastName = lastName,
            email = email,
            password = password,
            source = this.source,
            sourceProduct = this.product,
            consentedForMarketing = consentedForMarketing
        )
    }

    private suspend fun createUser(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        source: AccountCreateSource?,
        sourceProduct: ProductAnalyticsModel?,
        consentedForMarketing: Boolean
    ) {
        // The use case's result is not kept, and any exception it throws goes up to the caller.
        createAccountAndAuthenticateUseCase(
            firstName = firstName,
            lastName = lastName,
            email = email,
            password = password,
            source = source,
            sourceProduct = sourceProduct,
            consentedForMarketing = consentedForMarketing
        )
    }

    /**
     * A null result means every field passed validation.
     */
    private fun errorMessageForInvalidFields(
        email: String,
        password: String,
        firstName: String,
        lastName: String
    ): Int? {
        // Returns a string resource id of the error message if any errors are found
        return validationHelper.validateUserFields(
            email,
            password,
            firstName,
            lastName
        )
    }
}
