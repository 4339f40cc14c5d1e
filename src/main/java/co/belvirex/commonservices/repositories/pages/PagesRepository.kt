/*
 * Resolves a page, by id or by type, into the PageInfo the screens use. Each lookup first checks
 * the core page overrides in the current app config and asks the pages data source only when none
 * matches. toPageInfo then maps the chosen response, filling absent fields with defaults. An
 * exception on the way is logged and gives null, as does a page class that toPageInfo does not
 * map.
 */
package co.belvirex.commonservices.repositories.pages

import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commonservicesapi.datasources.PagesDataSourceInterface
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface
import co.belvirex.multiplatform.models.appconfig.NavItemConfig
import co.belvirex.multiplatform.models.pages.PageInfo
import co.belvirex.multiplatform.models.pages.PageResponse
import co.belvirex.multiplatform.models.pages.Pages
import co.belvirex.multiplatform.models.pages.cart.CartCustomFooterSettings
import co.belvirex.multiplatform.models.pages.cart.CartCustomHeaderSettings
import co.belvirex.multiplatform.models.pages.cart.CartCustomProductsListSettings
import co.belvirex.multiplatform.models.pages.cart.CartPageSettings
import co.belvirex.utilities.LogHelperInterface
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import javax.inject.Inject

/** Pages as the screens show them: the app config's core page overrides first, then the pages API. */
class PagesRepository @Inject constructor(
    private val pagesDataSource: PagesDataSourceInterface,
    private val logger: LogHelperInterface,
    private val appConfigRepository: AppConfigRepositoryInterface,
) : PagesRepositoryInterface {

    /**
     * Read on every call from the config LiveData's current value, so it is empty until a config
     * with overrides is loaded; only the map's values are kept.
     */
    private val overrides: Collection<PageResponse>
        get() = appConfigRepository.appConfigLiveData.value?.corePageOverrides?.toMap()?.values.orEmpty()

    /**
     * An override with a matching id wins over the data source. A response of a class that
     * toPageInfo does not map gives null, just as a thrown exception does.
     */
    override suspend fun getPageInfoById(pageId: String): PageInfo? = try {
        (overrides.firstOrNull { it.id == pageId } ?: pagesDataSource.getPageById(pageId)).toPageInfo()
    } catch (e: Exception) {
        logger.logError(TAG, "Page $pageId failed to load", e)
        null
    }

    /**
     * Types are compared through type(), so an override counts only if its class maps to that
     * schema string; otherwise the first page of that type from the API is used, and an empty list
     * gives null.
     */
    override suspend fun getPageInfoByType(type: String): PageInfo? = try {
        (overrides.firstOrNull { it.type() == type } ?: pagesDataSource.getPagesByType(type).firstOrNull())?.toPageInfo()
    } catch (e: Exception) {
        logger.logError(TAG, "Page of type $type failed to load", e)
        null
    }

    /**
     * Schema string for each mapped page class; other classes give null and so never match a
     * requested type.
     */
    private fun PageResponse.type(): String? = when (this) {
        is Pages.AccountPage -> Pages.Schema.ACCOUNT_PAGE
        is Pages.BlocksPage -> Pages.Schema.BLOCKS_PAGE
        is Pages.CartPage -> Pages.Schema.CART_PAGE
        is Pages.HybridPage -> Pages.Schema.HYBRID_PAGE
        is Pages.PhoenixPage -> Pages.Schema.PHOENIX_PAGE
        else -> null
    }

    /**
     * Missing data falls back to empty strings, false and empty lists, so a page with no data
     * still yields its PageInfo kind; an account page's menu entries become nav icons.
     */
    private fun PageResponse.toPageInfo(): PageInfo? = when (this) {
        is Pages.AccountPage -> PageInfo.Account(
            data?.menu.orEmpty().map { NavItemConfig.NavItemIcon(it.image, it.destination) }.toImmutableList()
        )
        is Pages.BlocksPage -> PageInfo.Blocks(
            title = pageTitle.orEmpty(),
            displayTitle = data?.displayTitle ?: false,
            isCustomerAuthRequired = data?.isCustomerAuthRequired ?: false,
            stickyHeader = data?.stickyHeader ?: persistentListOf(),
            scrollableContent = data?.scrollableContent ?: persistentListOf(),
            stickyFooter = data?.stickyFooter ?: persistentListOf(),
        )
        is Pages.CartPage -> PageInfo.Cart(
            CartPageSettings(
                data?.headerCartCustomBlocks ?: CartCustomHeaderSettings(),
                data?.productsListCartCustomBlocks ?: CartCustomProductsListSettings(),
                data?.footerCartCustomBlocks ?: CartCustomFooterSettings(),
            )
        )
        is Pages.HybridPage -> PageInfo.WebBridge.Hybrid(
            url = data?.contentUrl.orEmpty(),
            isCustomerAuthRequired = data?.isCustomerAuthRequired ?: false,
            title = pageTitle.orEmpty(),
        )
        is Pages.PhoenixPage -> PageInfo.WebBridge.Phoenix(
            url = data?.contentUrl.orEmpty(),
            isCustomerAuthRequired = data?.isCustomerAuthRequired ?: false,
            titleBar = data?.titleBar,
        )
        else -> null
    }

    private companion object {
        const val TAG = "PagesRepository"
    }
}
