package co.belvirex.app.utils.repositories.smsoptin

interface SmsOptInRepositoryInterface {
    /** Whether an SMS opt-in provider is set up for the store. */
    val isEnabled: Boolean

    /** Days between two automatic presentations of the SMS opt-in, if it is presented automatically. */
    val frequency: Int?
}
