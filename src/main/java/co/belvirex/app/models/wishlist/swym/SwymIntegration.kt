package co.belvirex.app.models.wishlist.swym

import co.belvirex.commondomain.integrations.Integration

/** The Swym wishlist integration from the app settings. */
class SwymIntegration : Integration()
