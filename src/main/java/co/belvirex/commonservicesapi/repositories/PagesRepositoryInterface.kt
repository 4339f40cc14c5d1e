/*
 * Page lookup by id or by type, giving null when no page info results.
 */
package co.belvirex.commonservicesapi.repositories

import co.belvirex.multiplatform.models.pages.PageInfo

interface PagesRepositoryInterface {
    suspend fun getPageInfoById(pageId: String): PageInfo?
    suspend fun getPageInfoByType(type: String): PageInfo?
}
