/*
 * Chooses one UGC source lazily on first access, trying FourSixty before Yotpo, and forwards the
 * enabled flag, page size and image requests to it. When neither source is enabled the source
 * stays null, so the repository reports disabled, a page size of 0 and an empty image list. While
 * it is null the choice is tried again on every later access. resetDataSource forces a fresh
 * choice, for example after the integration settings change.
 */
package co.belvirex.app.ugc.data

import co.belvirex.app.ugc.data.integrations.foursixty.FourSixtyDataSource
import co.belvirex.app.ugc.data.integrations.yotpo.YotpoUGCDataSource
import co.belvirex.app.utils.repositories.ugc.UGCRepositoryInterface
import co.belvirex.datamodel.models.ugc.UGCImage

object UGCRepository : UGCRepositoryInterface {

    // Read from the settings in force, which load after the first use
    val isFourSixtyEnabled get() = FourSixtyDataSource().isEnabled
    val isYotpoUGCEnabled get() = YotpoUGCDataSource().isEnabled

    private var dataSource: UGCDataSourceInterface? = null
        get() {
            if (field == null) field = setDataSource()
            return field
        }

    override val isEnabled: Boolean
        get() = this.dataSource?.isEnabled == true

    override val pageSize: Int
        get() = this.dataSource?.pageSize ?: 0

    override suspend fun getUGCImages(
        productId: String?,
        page: Int?,
        pageSize: Int?
    ): List<UGCImage> {
        return this.dataSource?.getUGCImages(productId, page, pageSize) ?: listOf()
    }

    override fun resetDataSource() {
        dataSource = setDataSource()
    }

    private fun setDataSource(): UGCDataSourceInterface? {
        return if (isFourSixtyEnabled)
            FourSixtyDataSource()
        else if (isYotpoUGCEnabled)
            YotpoUGCDataSource()
        else null
    }
}
