/*
 * View model that keeps the log-in and sign-up page state in one StateFlow; every change goes
 * through update with copy, so each change is applied atomically. The repository's user loading
 * state and authentication URL pass through as LiveData. The page sends Events to invoke. Actions
 * that do work run on the authentication scope through processAuthPageAction, which holds the
 * loading flag, hides the keyboard and turns failures into an error dialog. Forgot password picks
 * either the identity provider's web page or an in-app dialog whose send button feeds back into
 * the same event path.
 */
package co.belvirex.app.account.modules

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.account.R
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.AuthTypeState
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.DialogData
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.DialogType
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.Event
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.EventHandler
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.ForgotPassword
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.SettingsItem
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.UserAuthenticationUIState
import co.belvirex.app.account.utils.helpers.ValidationHelperInterface
import co.belvirex.app.account.utils.poko.ForgotPasswordDialogData
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.navigation.NavRoutes
import co.belvirex.commondomain.sealeds.UserLoadingState
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.belvirex.tracker.events.AccountCreateSource
import javax.inject.Inject
import javax.inject.Named
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The account tab's state: the user's loading state, and the log-in / sign-up page (loading, messages, forgot password). */
class AccountViewModel @Inject constructor(
    private val validationHelper: ValidationHelperInterface,
    private val userRepository: UserRepositoryInterface,
    private val belvirexConfiguration: BelvirexConfigurationInterface,
    private val resourceRepository: ResourceRepositoryInterface,
    @param:Named("Authentication") private val authScope: CoroutineScope,
    @param:Named("IDP") private val multipassIntegration: MultipassIntegration?,
    private val metafieldRepository: MetafieldRepositoryInterface,
) : ViewModel(), EventHandler {

    val userLoadingStateLiveData: LiveData<UserLoadingState> = userRepository.userLoadingStateLiveData
    val authenticationUrlLiveData: LiveData<String> = userRepository.authenticationUrlReceivedLiveEvent

    /**
     * Worked cases: with no integration the value is null, orFalse gives false, not gives true, so
     * the swap is visible. A configured identity provider without account creation gives false or
     * false, so it is hidden. With account creation configured it is visible.
     */
    private val _userAuthUIState = MutableStateFlow(
        UserAuthenticationUIState(
            // Without account creation at the merchant's identity provider there is no sign-up to swap to.
            isAuthTypeSwapVisible = multipassIntegration?.isMerchantIDPConfigured().orFalse().not() ||
                multipassIntegration?.isMerchantIDPAccountCreationConfigured().orFalse()
        )
    )
    val userAuthUIState: StateFlow<UserAuthenticationUIState> = _userAuthUIState.asStateFlow()

    fun onUserAuthenticationCreated(
        isSignUp: Boolean,
        source: AccountCreateSource?,
        sourceProduct: ProductAnalyticsModel?
    ) {
        // Sign-up is chosen only when it is requested and the swap is visible; otherwise the page
        // opens on log-in. Settings hold one data opt-out entry when that metafield exists and are
        // empty otherwise.
        _userAuthUIState.update {
            it.copy(
                appLogoUrl = belvirexConfiguration.app?.appIcon,
                authTypeState = if (isSignUp && it.isAuthTypeSwapVisible) AuthTypeState.SignUp else AuthTypeState.Login,
                accountCreateSource = source,
                accountCreateSourceProduct = sourceProduct,
                settings = listOfNotNull(
                    metafieldRepository.getDataOptOutMetafield()?.let {
                        SettingsItem(R.string.account_settings_data_opt_out, Destination(type = Destination.Type.INTERNAL, url = NavRoutes.dataOptOut))
                    }
                ).toImmutableList()
            )
        }
    }

    fun onAuthTypeSwapped() {
        // SignUp becomes Login, and any other state becomes SignUp.
        _userAuthUIState.update {
            it.copy(authTypeState = if (it.authTypeState == AuthTypeState.SignUp) AuthTypeState.Login else AuthTypeState.SignUp)
        }
    }

    override fun invoke(event: Event) {
        when (event) {
            is Event.ShowLoading -> _userAuthUIState.update { it.copy(isLoading = event.isLoading) }
            // Clears the flag that processAuthPageAction sets once the page reports the keyboard
            // hidden, so each request to hide the keyboard is acted on once.
            Event.KeyboardHidden -> _userAuthUIState.update { it.copy(hideKeyboard = false) }
            is Event.ProcessAuthAction -> processAuthPageAction(event.block)
            // The forgot-password target is chosen again each time it is opened; dismissing it
            // clears it.
            Event.ForgotPassword -> _userAuthUIState.update { it.copy(forgotPassword = forgotPassword()) }
            Event.ForgotPasswordDismissed -> _userAuthUIState.update { it.copy(forgotPassword = null) }
            Event.ErrorDialogDismissed -> _userAuthUIState.update { it.copy(dialogData = null) }
        }
    }

    /** Runs an action of the page (log in, sign up, reset) with the page loading; its failure is shown to the user. */
    private fun processAuthPageAction(block: suspend () -> Unit) {
        // Set before the launch, so the page shows loading and drops the keyboard even before the
        // coroutine starts.
        _userAuthUIState.update { it.copy(isLoading = true, hideKeyboard = true) }
        authScope.launch {
            try {
                AccountViewModelProcessAuthPageActionClosure2x1(block).invoke(this)
            } catch (e: UserException) {
                showDialog(e.errorMessage(resourceRepository), DialogType.ERROR)
            } catch (e: Exception) {
                showDialog(resourceRepository.getString(R.string.account_error_generic), DialogType.ERROR)
            } finally {
                // Loading is cleared after success and after either failure alike.
                _userAuthUIState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Replaces any dialog already held, so only the latest message is kept.
     */
    private fun showDialog(message: String, type: DialogType) =
        _userAuthUIState.update { it.copy(dialogData = DialogData(message, type)) }

    private fun forgotPassword(): ForgotPassword =
        // The merchant's identity provider owns the passwords: its own reset page.
        multipassIntegration?.takeIf { it.isMerchantIDPConfigured() }?.baseUrl()?.let {
            ForgotPassword.WebView(it.toString())
        } ?: ForgotPassword.Dialog(
            ForgotPasswordDialogData(
                message = resourceRepository.getString(R.string.account_forgot_password_message),
                backgroundUrl = null,
                positiveMessage = resourceRepository.getString(R.string.account_forgot_password_send),
                placeholderText = resourceRepository.getString(R.string.account_email_hint),
                placeholderDrawable = 0,
                positiveAction = { email -> invoke(Event.ProcessAuthAction { resetPassword(email) }) },
                hasCenteredText = true,
            )
        )

    private suspend fun resetPassword(email: String) {
        // validateUserFields returns a string resource id on failure and null when the address
        // passes; the thrown UserException ends the action before any request, and
        // processAuthPageAction shows its message.
        validationHelper.validateUserFields(email)?.let { throw UserException(errorMessageResId = it) }
        userRepository.resetUserPassword(email)
        // The success dialog is set only after resetUserPassword returns without throwing.
        showDialog(resourceRepository.getString(R.string.account_forgot_password_sent), DialogType.SUCCESS)
    }
}
