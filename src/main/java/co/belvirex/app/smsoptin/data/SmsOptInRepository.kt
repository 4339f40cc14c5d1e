package co.belvirex.app.smsoptin.data

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.repositories.smsoptin.SmsOptInRepositoryInterface
import co.belvirex.commondomain.integrations.IntegrationValues

/** SMS opt-in through the store's Attentive integration, as the app settings configure it. */
object SmsOptInRepository : SmsOptInRepositoryInterface {

    private const val FREQUENCY = "frequency"
    private const val URL = "url"

    override val isEnabled: Boolean
        get() = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.ATTENTIVE) != null

    override val frequency: Int?
        get() = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.ATTENTIVE)
            ?.getFieldAsString(FREQUENCY)?.toIntOrNull()

    /** The integration's sign-up page, which SmsOptInActivity shows. */
    val signUpUrl: String?
        get() = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.ATTENTIVE)?.getFieldAsString(URL)
}
