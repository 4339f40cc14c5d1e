package co.belvirex.app.utils.repositories.giftcard

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.commondomain.integrations.IntegrationValues

/** Gift cards of the store: their PIN is asked only when the Aptos gift card integration is on. */
class GiftCardRepository {
    fun isPinRequired(): Boolean = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.APTOS_GIFT_CARD) != null
}
