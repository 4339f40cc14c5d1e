package co.belvirex.app.models.settings.integrations.okendo

import co.belvirex.commondomain.integrations.Integration

/** The Okendo reviews integration from the app settings. */
class OkendoIntegration : Integration()
