/*
 * A (String) -> Unit that forwards each authentication URL to the fragment's
 * authenticationUrlObserver.
 */
package co.belvirex.app.account.modules.userauthentication

internal class UserAuthenticationFragmentSetupObserversClosure1x1(
    private val userAuthenticationFragment: UserAuthenticationFragment
) : (String) -> Unit {
    override fun invoke(authUrl: String) {
        userAuthenticationFragment.authenticationUrlObserver(authUrl)
    }
}
