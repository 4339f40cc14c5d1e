/*
 * Contract for a UGC source: a paged image fetch, optionally for one product, plus its page size
 * and enabled flag.
 */
package co.belvirex.app.ugc.data

import co.belvirex.datamodel.models.ugc.UGCImage

interface UGCDataSourceInterface {
    suspend fun getUGCImages(productId: String? = null, page: Int? = null, pageSize: Int? = null): List<UGCImage>
    val pageSize: Int
    val isEnabled: Boolean
}
