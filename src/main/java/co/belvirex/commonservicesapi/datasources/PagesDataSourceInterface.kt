/*
 * Source of raw page responses: one by page id, or a list by type.
 */
package co.belvirex.commonservicesapi.datasources

import co.belvirex.multiplatform.models.pages.PageResponse

interface PagesDataSourceInterface {
    suspend fun getPageById(pageId: String): PageResponse
    suspend fun getPagesByType(type: String): List<PageResponse>
}
