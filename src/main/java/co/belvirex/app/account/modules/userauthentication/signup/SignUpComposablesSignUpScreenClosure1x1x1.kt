/*
 * When invoked as a suspend function, packs the entered sign-up values into a SignUpClicked event
 * and hands it to the event handler. optInChecked may be null and is passed on unchanged as
 * consentedForMarketing.
 */
package co.belvirex.app.account.modules.userauthentication.signup

// Sign-up action launched from the sign-up screen; forwards the entered data to the event handler.
internal class SignUpComposablesSignUpScreenClosure1x1x1(
    private val signUpEventHandler: SignUpUIContract.EventHandler,
    private val firstName: String,
    private val lastName: String,
    private val email: String,
    private val password: String,
    private val optInChecked: Boolean?
) : suspend () -> Unit {

    override suspend fun invoke() {
        signUpEventHandler(
            SignUpUIContract.SuspendingEvent.SignUpClicked(
                firstName = firstName,
                lastName = lastName,
                email = email,
                password = password,
                consentedForMarketing = optInChecked
            )
        )
    }
}
