package co.belvirex.app.models.settings.integrations.orderprotection

import co.belvirex.commondomain.integrations.Integration

/** The order protection integration from the app settings. */
class OrderProtectionIntegration : Integration()
