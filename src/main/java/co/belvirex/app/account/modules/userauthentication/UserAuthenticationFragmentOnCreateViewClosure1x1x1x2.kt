/*
 * Holds one lifecycle event captured at construction and, when invoked, forwards the auth type
 * from the latest UI state to the fragment.
 */
package co.belvirex.app.account.modules.userauthentication

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope

// Notifies the account listener of the current auth type when the screen resumes
internal class UserAuthenticationFragmentOnCreateViewClosure1x1x1x2(
    private val lifecycleEvent: Lifecycle.Event,
    private val fragment: UserAuthenticationFragment,
    private val state: State<UserAuthenticationContract.UserAuthenticationUIState>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Every other event does nothing, so the listener hears the login or sign-up choice again
        // on each resume.
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            fragment.invokeAccountListener(state.value.authTypeState)
        }
    }
}
