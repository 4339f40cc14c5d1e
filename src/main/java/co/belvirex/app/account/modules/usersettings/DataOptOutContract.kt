/*
 * State and events of the data opt-out page. Loaded holds the switch value, an optional policy
 * link and an optional error; the events toggle the switch or clear the error.
 */
package co.belvirex.app.account.modules.usersettings

import androidx.annotation.StringRes

interface DataOptOutContract {

    sealed class State {
        object Loading : State()

        data class Loaded(
            val isOptedOut: Boolean,
            val privacyPolicyUrl: String? = null,
            @StringRes val errorMessageRes: Int? = null,
        ) : State()
    }

    sealed class Event {
        data class OptOutToggled(val optedOut: Boolean) : Event()
        object DismissError : Event()
    }
}
