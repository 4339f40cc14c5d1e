/*
 * Picks a snackbar style from the captured dialog type and styles it with the fragment's
 * themeV2Colors, then dispatches ErrorDialogDismissed through the fragment's view model for both
 * success and error.
 */
package co.belvirex.app.account.modules.userauthentication

import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.activity.showSuccessSnackbar
import co.belvirex.commonui.pokos.BelvirexError
import kotlinx.coroutines.CoroutineScope

// Shows the dialog data as a snackbar and reports it as dismissed
internal class UserAuthenticationFragmentOnCreateViewClosure1x1x1x3x1(
    private val dialogData: UserAuthenticationContract.DialogData,
    private val fragment: UserAuthenticationFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any other type shows nothing and sends no event.
        when (dialogData.type) {
            UserAuthenticationContract.DialogType.SUCCESS -> {
                // With no activity attached the snackbar is skipped, but the dismissal below is
                // still dispatched.
                fragment.activity?.showSuccessSnackbar(dialogData.message, fragment.themeV2Colors)
                fragment.viewModel.invoke(UserAuthenticationContract.Event.ErrorDialogDismissed)
            }
            UserAuthenticationContract.DialogType.ERROR -> {
                // The message is wrapped in BelvirexError because the error snackbar takes that
                // type rather than a plain string.
                fragment.activity?.showErrorSnackbar(BelvirexError(dialogData.message), fragment.themeV2Colors)
                fragment.viewModel.invoke(UserAuthenticationContract.Event.ErrorDialogDismissed)
            }
            else -> Unit
        }
    }
}
