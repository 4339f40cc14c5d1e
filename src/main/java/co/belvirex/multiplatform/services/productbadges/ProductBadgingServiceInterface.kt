package co.belvirex.multiplatform.services.productbadges

import co.belvirex.multiplatform.models.productbadges.ProductBadgesResponse

interface ProductBadgingServiceInterface {

    /**
     * Get the product badges set up for the app.
     */
    suspend fun getConsumerBadges(appId: String): ProductBadgesResponse
}
