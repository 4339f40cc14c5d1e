package co.belvirex.app.account.modules.userauthentication.signup

import co.belvirex.analyticsmodels.ProductAnalyticsModel
import com.belvirex.tracker.events.AccountCreateSource

/**
 * Declares the sign-up form's state, its events and the handler that takes them. Plain events go
 * to the ordinary invoke. SignUpClicked is a SuspendingEvent handled by the suspend invoke, so the
 * caller must send it from a coroutine. consentedForMarketing is nullable, so a sign-up can carry
 * no consent choice at all.
 */
interface SignUpUIContract {

    data class SignUpUIState(
        val marketingConsentState: MarketingConsentState? = null,
        val legalDisclaimer: String? = null,
    )

    data class MarketingConsentState(
        val checked: Boolean,
    )

    sealed class Event {
        data class LaunchContextReceived(
            val product: ProductAnalyticsModel,
            val source: AccountCreateSource,
            val email: String? = null,
        ) : Event()

        data class MarketingSwitchToggled(val checked: Boolean) : Event()
    }

    sealed class SuspendingEvent {
        data class SignUpClicked(
            val firstName: String,
            val lastName: String,
            val email: String,
            val password: String,
            val consentedForMarketing: Boolean?,
        ) : SuspendingEvent()
    }

    interface EventHandler {
        operator fun invoke(event: Event)
        suspend operator fun invoke(event: SuspendingEvent)
    }
}
