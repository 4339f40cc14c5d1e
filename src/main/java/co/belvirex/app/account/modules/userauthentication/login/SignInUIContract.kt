/*
 * State of the log-in form, which holds only an optional legal disclaimer text.
 */
package co.belvirex.app.account.modules.userauthentication.login

interface SignInUIContract {

    data class SignInUIState(
        val legalDisclaimerContent: String? = null,
    )
}
