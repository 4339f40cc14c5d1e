package co.belvirex.app.models.settings.integrations.attentive

import co.belvirex.commondomain.integrations.Integration

/** The Attentive integration from the app settings. */
class AttentiveIntegration : Integration()
