package co.belvirex.app.smsoptin.data

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.repositories.smsoptin.SmsOptInRepositoryInterface
import co.belvirex.commondomain.integrations.IntegrationValues

/** SMS opt-in through the store's Attentive integration, as the app settings configure it. */
object SmsOptInRepository : SmsOptInRepositoryInterface {

    private const val FREQUENCY = "frequency"

    override val isEnabled: Boolean
        get() = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.ATTENTIVE) != null

    override val frequency: Int?
        get() = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.ATTENTIVE)
            ?.getFieldAsString(FREQUENCY)?.toIntOrNull()
}
