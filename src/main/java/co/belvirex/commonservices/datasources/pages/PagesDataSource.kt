/*
 * Fetches pages from the pages service for whichever app is current at call time: one page by id,
 * or all pages of a type.
 */
package co.belvirex.commonservices.datasources.pages

import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commonservicesapi.datasources.PagesDataSourceInterface
import co.belvirex.multiplatform.models.pages.PageResponse
import co.belvirex.multiplatform.services.pages.PagesService
import javax.inject.Inject

/** The current app's pages from the platform's pages API. */
class PagesDataSource @Inject constructor(
    private val appSwitchRepository: AppSwitchRepositoryInterface,
    private val pagesService: PagesService,
) : PagesDataSourceInterface {

    /**
     * Read again on every call, so requests follow an app switch; with no current app it falls
     * back to an empty id.
     */
    private val appId: String get() = appSwitchRepository.getCurrentAppId().orEmpty()

    override suspend fun getPageById(pageId: String): PageResponse = pagesService.fetchPage(appId, pageId)

    override suspend fun getPagesByType(type: String): List<PageResponse> = pagesService.fetchPages(appId, type)
}
