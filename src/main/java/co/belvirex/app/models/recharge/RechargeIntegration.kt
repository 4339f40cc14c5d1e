package co.belvirex.app.models.recharge

import co.belvirex.commondomain.integrations.Integration

/** The Recharge subscriptions integration from the app settings. */
class RechargeIntegration : Integration()
