/*
 * Keeps the page state in a StateFlow that starts as Loaded with the locally stored preference. On
 * creation it fetches the privacy policy URL, and an empty value or any exception counts as none.
 * A toggle applies tracking locally and updates the state at once. Then, on the application scope,
 * it saves the choice on the account when the user is logged in, and sets an error message if that
 * save fails. Every state change goes through updateLoaded.
 */
package co.belvirex.app.account.modules.usersettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.account.R
import co.belvirex.app.account.modules.usersettings.DataOptOutContract.Event
import co.belvirex.app.account.modules.usersettings.DataOptOutContract.State
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.versions.VersionsRepositoryInterface
import co.belvirex.app.utils.usecases.user.ToggleUserTrackingUseCaseInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The shopper's "do not sell or share my data" choice: kept on the device and, when signed in, on the customer. */
class DataOptOutViewModel @Inject constructor(
    private val versionsRepository: VersionsRepositoryInterface,
    private val toggleUserTracking: ToggleUserTrackingUseCaseInterface,
    private val preferencesHelper: PreferencesHelperInterface,
    private val userRepository: UserRepositoryInterface,
    private val resourceRepository: ResourceRepositoryInterface,
    @param:Named("Application") private val applicationScope: CoroutineScope,
) : ViewModel() {

    /**
     * The state starts as Loaded, never Loading, so the switch shows the stored choice at once.
     */
    private val _state = MutableStateFlow<State>(State.Loaded(preferencesHelper.isOptedOutOfThirdPartyTracking))
    val state: StateFlow<State> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            val privacyPolicyUrl = try {
                versionsRepository.fetch()?.listing?.privacyURL?.ifEmpty { null }
            } catch (e: Exception) {
                null
            }
            // This runs after the fetch finishes; if the state is no longer Loaded by then, the
            // URL is dropped.
            updateLoaded { it.copy(privacyPolicyUrl = privacyPolicyUrl) }
        }
    }

    operator fun invoke(event: Event) {
        when (event) {
            is Event.OptOutToggled -> {
                // Local tracking and the switch change at once, before and regardless of the
                // remote save.
                toggleUserTracking(event.optedOut)
                updateLoaded { it.copy(isOptedOut = event.optedOut) }
                // The customer's choice is saved even when the screen is left.
                applicationScope.launch {
                    try {
                        // For logged-out users the choice is kept only locally, and the remote
                        // save is skipped.
                        if (userRepository.isUserLoggedIn()) userRepository.updateDataOptOut(event.optedOut)
                    } catch (e: Exception) {
                        // A failed save does not undo the switch. It only sets the error message,
                        // which stays until a DismissError event.
                        updateLoaded { it.copy(errorMessageRes = R.string.account_error_generic) }
                    }
                }
            }
            Event.DismissError -> updateLoaded { it.copy(errorMessageRes = null) }
        }
    }

    /**
     * The transform applies only when the state is Loaded, and any other state is kept as is.
     * update retries with compare-and-set if another change lands at the same time.
     */
    private fun updateLoaded(transform: (State.Loaded) -> State.Loaded) =
        _state.update { (it as? State.Loaded)?.let(transform) ?: it }
}
