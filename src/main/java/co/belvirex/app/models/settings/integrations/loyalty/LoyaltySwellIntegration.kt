package co.belvirex.app.models.settings.integrations.loyalty

import co.belvirex.commondomain.integrations.Integration

/** The Swell loyalty integration from the app settings. */
class LoyaltySwellIntegration : Integration()
