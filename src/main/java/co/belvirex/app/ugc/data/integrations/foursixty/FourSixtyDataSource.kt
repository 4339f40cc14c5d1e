/*
 * Fetches Instagram UGC for the shoppable Instagram integration over Retrofit and maps each post
 * and its tagged product links into UGCImage models through UGCMapper. Enablement and the shop key
 * are read again from IntegrationHelper on every access. The Retrofit service is built once per
 * instance, on the first fetch, from the configured base URL. Failures during a fetch, including a
 * disabled integration, are logged and rethrown as FetchFailedException.
 */
package co.belvirex.app.ugc.data.integrations.foursixty

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.ugc.data.UGCDataSourceInterface
import co.belvirex.app.ugc.data.integrations.foursixty.models.FourSixtyModel
import co.belvirex.app.ugc.utils.UGCMapper
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.models.ugc.UGCImage
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.generics.safeLet

class FourSixtyDataSource(
    private val logger: LogHelperInterface = LogHelper,
    private val retrofitHelper: RetrofitHelper = RetrofitHelper,
    private val ugcMapper: UGCMapper = UGCMapper
) : UGCDataSourceInterface {

    companion object {
        private const val DEFAULT_PAGE = 1
        private const val DEFAULT_PAGE_SIZE = 25

        /**
         * Recomputed on every read, so a settings change takes effect without creating a new
         * instance.
         */
        private val integration: Integration?
            get() = IntegrationHelper.getIntegration(IntegrationValues.SHOPPABLE_INSTAGRAM)
        private val isEnabled: Boolean
            get() = integration?.enabled == true

        private val fourSixtyUrl: String
            get() = BuildConfigUtil().fourSixtyUrl
    }

    /**
     * Built only on the first fetch, so checking isEnabled on a fresh instance never creates a
     * client.
     */
    private val fourSixtyService by lazy {
        retrofitHelper.createClient(fourSixtyUrl).create(FourSixtyService::class.java)
    }

    override val isEnabled: Boolean
        get() = Companion.isEnabled

    override suspend fun getUGCImages(productId: String?, page: Int?, pageSize: Int?): List<UGCImage> {
        val errorMessage = "Error fetching FourSixty products."
        return try {
            if (!isEnabled) {
                throw AsyncException.FetchFailedException("Error: Integration is not enabled.")
            }
            // Without a shop key nothing is fetched and the result counts as missing data
            val fourSixtyModels = integration?.key?.let { key ->
                fourSixtyService.fetchFourSixtyModels(
                    shop = key,
                    page = page ?: DEFAULT_PAGE,
                    pageSize = pageSize ?: DEFAULT_PAGE_SIZE,
                    productId = productId,
                ).results
            }

            // Only a null list, such as the one produced by a missing key, throws here; an empty
            // list maps to an empty result.
            mapFourSixtyModels(fourSixtyModels) ?: throw AsyncException.NullDataException(errorMessage)

        } catch (e: Exception) {
            // Logs under the class TAG, then replaces the caught exception with a
            // FetchFailedException that carries the generic message.
            logger.logError(with(LogHelper) { this@FourSixtyDataSource.TAG }, e.message, e)
            throw AsyncException.FetchFailedException(errorMessage)
        }
    }

    /**
     * Returns null only for null input. A link missing x, y or product aborts the whole mapping
     * with NullDataException rather than being skipped, so one bad link among ten posts drops all
     * ten.
     */
    fun mapFourSixtyModels(fourSixtyModels: List<FourSixtyModel>?): List<UGCImage>? {
        val images = fourSixtyModels?.map {
            val mainImageUrl = it.mainImageUrl
            val products = it.links.map { link ->
                safeLet(link.x, link.y, link.product) { x, y, product ->
                    ugcMapper.mapToUGCProduct(
                        product.remoteId,
                        product.name,
                        product.price,
                        product.imageUrl,
                        ugcMapper.mapToUGCAnchor(x, y)
                    )
                } ?: throw AsyncException.NullDataException("Error: FourSixty Links are null")
            }
            // Every image gets the same fixed source label.
            ugcMapper.mapToUGCImage("FourSixty: Instagram", mainImageUrl, products)
        }
        return images
    }

    override val pageSize: Int
        get() = DEFAULT_PAGE_SIZE
}
