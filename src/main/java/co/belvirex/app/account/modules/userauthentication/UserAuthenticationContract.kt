/*
 * Defines the state and event types for a screen that switches between login and sign-up. One
 * immutable UIState snapshot holds loading, keyboard, dialog, forgot-password, settings and
 * auth-mode data. Event values go into an EventHandler, which is called like a function.
 */
package co.belvirex.app.account.modules.userauthentication

import androidx.annotation.StringRes
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.account.R
import co.belvirex.app.account.utils.poko.ForgotPasswordDialogData
import co.belvirex.multiplatform.models.appconfig.Destination
import com.belvirex.tracker.events.AccountCreateSource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

interface UserAuthenticationContract {

    data class UserAuthenticationUIState(
        val isLoading: Boolean = false,
        val appLogoUrl: String? = null,
        val isAuthTypeSwapVisible: Boolean,
        val authTypeState: AuthTypeState? = null,
        val accountCreateSource: AccountCreateSource? = null,
        val accountCreateSourceProduct: ProductAnalyticsModel? = null,
        val dialogData: DialogData? = null,
        val hideKeyboard: Boolean = false,
        val forgotPassword: ForgotPassword? = null,
        val settings: ImmutableList<SettingsItem> = emptyList<SettingsItem>().toImmutableList(),
    )

    /**
     * Each mode holds the string resources for the control that swaps to the other mode. Login
     * shows the forgot-password entry and SignUp hides it.
     */
    sealed class AuthTypeState(
        @StringRes open val swapHintText: Int,
        @StringRes open val swapActionText: Int,
        open val isForgotPasswordVisible: Boolean
    ) {
        object Login : AuthTypeState(
            R.string.sign_up,
            R.string.sing_up_cta_title,
            true
        )

        object SignUp : AuthTypeState(
            R.string.login_text,
            R.string.login_btn,
            false
        )
    }

    data class SettingsItem(
        @StringRes val titleRes: Int,
        val destination: Destination,
    )

    data class DialogData(
        val message: String,
        val type: DialogType,
    )

    enum class DialogType {
        SUCCESS,
        ERROR,
    }

    /**
     * A forgot-password flow is either a web page loaded from url or a dialog built from
     * ForgotPasswordDialogData.
     */
    sealed class ForgotPassword {
        data class WebView(
            val url: String,
        ): ForgotPassword()

        data class Dialog(
            val data: ForgotPasswordDialogData,
        ): ForgotPassword()
    }

    sealed class Event {
        data class ShowLoading(val isLoading: Boolean) : Event()
        object KeyboardHidden : Event()
        /**
         * The block is a suspend lambda, so it can only be invoked from a coroutine.
         */
        data class ProcessAuthAction(val block: suspend () -> Unit) : Event()
        object ForgotPassword : Event()
        object ForgotPasswordDismissed : Event()
        object ErrorDialogDismissed : Event()
    }

    interface EventHandler {
        /**
         * The operator modifier lets a handler be called directly as handler(event).
         */
        operator fun invoke(event: Event)
    }
}
