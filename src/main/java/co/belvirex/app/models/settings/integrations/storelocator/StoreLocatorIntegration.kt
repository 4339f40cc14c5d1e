package co.belvirex.app.models.settings.integrations.storelocator

import co.belvirex.commondomain.integrations.Integration

/** The store locator integration from the app settings. */
class StoreLocatorIntegration : Integration()
