/*
 * Adapts a pair callback to the dialog's positive action, passing only the first string and
 * ignoring the nullable second one.
 */
package co.belvirex.app.account.modules.userauthentication

import co.belvirex.app.account.utils.poko.ForgotPasswordDialogData

internal class UserAuthenticationFragmentShowForgotPasswordDialogClosure1x1(
    private val dialogData: ForgotPasswordDialogData
) : Function1<Pair<String, String?>, Unit> {
    override fun invoke(email: Pair<String, String?>) {
        dialogData.positiveAction.invoke(email.first)
    }
}
