/*
 * Runs as a suspend block that reads the latest UI state when it is invoked, not when it is built,
 * and routes its forgot-password request to one of two fragment methods.
 */
package co.belvirex.app.account.modules.userauthentication

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

// Opens the forgot-password flow requested by the current UI state
internal class UserAuthenticationFragmentOnCreateViewClosure1x1x1x1(
    private val state: State<UserAuthenticationContract.UserAuthenticationUIState>,
    private val fragment: UserAuthenticationFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A web-view request opens the page and dispatches a dismissal, a dialog request only
        // shows the dialog, and any other value does nothing.
        when (val forgotPassword = state.value.forgotPassword) {
            is UserAuthenticationContract.ForgotPassword.WebView ->
                fragment.showForgotPasswordWebView(forgotPassword.url)
            is UserAuthenticationContract.ForgotPassword.Dialog ->
                fragment.showForgotPasswordDialog(forgotPassword.data)
            else -> Unit
        }
    }
}
