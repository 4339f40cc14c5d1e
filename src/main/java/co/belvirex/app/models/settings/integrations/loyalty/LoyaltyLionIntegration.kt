package co.belvirex.app.models.settings.integrations.loyalty

import co.belvirex.commondomain.integrations.Integration

/** The LoyaltyLion loyalty integration from the app settings. */
class LoyaltyLionIntegration : Integration()
