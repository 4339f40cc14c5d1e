package co.belvirex.app.models.settings.integrations.loyalty

import co.belvirex.commondomain.integrations.Integration

/** The Smile loyalty integration from the app settings. */
class LoyaltySmileIntegration : Integration()
