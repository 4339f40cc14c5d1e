/*
 * Function object that forwards each user loading state it receives to the fragment's
 * userLoadingStateObserver.
 */
package co.belvirex.app.account.modules

import co.belvirex.commondomain.sealeds.UserLoadingState

internal class AccountFragmentSetupObserversClosure1x1(
    private val accountFragment: AccountFragment
) : (UserLoadingState) -> Unit {
    override fun invoke(userLoadingState: UserLoadingState) {
        accountFragment.userLoadingStateObserver(userLoadingState)
    }
}
