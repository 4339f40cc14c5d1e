/*
 * Pages of user-generated images, optionally for one product. Page and page size may be left null.
 */
package co.belvirex.app.utils.repositories.ugc

import co.belvirex.datamodel.models.ugc.UGCImage

interface UGCRepositoryInterface {
    val isEnabled: Boolean
    val pageSize: Int
    suspend fun getUGCImages(productId: String? = null, page: Int? = null, pageSize: Int? = null): List<UGCImage>
    fun resetDataSource()
}
