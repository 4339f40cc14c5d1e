package co.belvirex.app.utils.iterable

import co.belvirex.commondomain.integrations.Integration

/** The Iterable marketing integration from the app settings; its API key is the integration key. */
class IterableIntegration : Integration()
