package co.belvirex.app.models.settings.integrations.giftcard

import co.belvirex.commondomain.integrations.Integration

/** The Aptos gift card integration from the app settings. */
class AptosGiftCardIntegration : Integration()
