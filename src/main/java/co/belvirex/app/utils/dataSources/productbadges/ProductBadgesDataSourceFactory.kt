/*
 * Builds a badges data source wired to the multiplatform badging service, which reaches the mobile
 * API URL through its own HTTP client and logger. A fetch asks the app switch repository for the
 * current app id and requests the consumer badges for that id.
 */
package co.belvirex.app.utils.dataSources.productbadges

import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.multiplatform.models.productbadges.ProductBadgesResponse
import co.belvirex.multiplatform.network.BelvirexClient
import co.belvirex.multiplatform.network.HttpClientFactory
import co.belvirex.multiplatform.services.productbadges.ProductBadgingService
import co.belvirex.multiplatform.services.productbadges.ProductBadgingServiceInterface
import co.belvirex.multiplatform.utils.TAG
import co.touchlab.kermit.Logger

/** Builds the data source of the current app's product badges (badging service on the Belvirex mobile API). */
object ProductBadgesDataSourceFactory {
    /**
     * Each call builds a new client, service and data source.
     */
    fun getDataSource(): ProductBadgesDataSource = ProductBadgesDataSource(
        ProductBadgingService(
            BelvirexClient(BuildConfigUtil().mobileBelvirexUrl, HttpClientFactory(), Logger, TAG),
            Logger
        )
    )
}

/**
 * Takes the badging service and the app id source as parameters, and defaults the app id source to
 * AppSwitchRepository.
 */
class ProductBadgesDataSource(
    private val productBadgingService: ProductBadgingServiceInterface,
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository()
) {
    /**
     * Returns null without any request when no app id is current; otherwise it returns whatever
     * the service answers.
     */
    suspend fun fetchBadges(): ProductBadgesResponse? =
        appSwitchRepository.getCurrentAppId()?.let { productBadgingService.getConsumerBadges(it) }
}
