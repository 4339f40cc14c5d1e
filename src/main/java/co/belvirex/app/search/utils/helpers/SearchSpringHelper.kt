package co.belvirex.app.search.utils.helpers

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.search.searchspring.SearchSpringIntegration
import co.belvirex.app.search.utils.apiservices.SearchSpringService
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.settings.FilterCategory

object SearchSpringHelper {
    val integration: SearchSpringIntegration?
        get() = IntegrationHelper.getIntegrationsFromSettings().firstOrNull { it is SearchSpringIntegration && it.enabled } as? SearchSpringIntegration

    /** The service of the integration's site (SearchSpring's host of the site, unless the settings name another). */
    fun createSearchSpringService(): SearchSpringService =
        RetrofitHelper.createClient(IntegrationValues.SEARCH_SPRING.url.ifEmpty { "https://${integration?.siteId}.a.searchspring.io/" })
            .create(SearchSpringService::class.java)

    /** The selected filters as SearchSpring's `filter.<field>` parameters, one value each. */
    fun buildCategoriesFiltersMap(filterCategories: List<FilterCategory>?): Map<String, List<String>> =
        filterCategories.orEmpty().filter { it.filters.isNotEmpty() }
            .associate { "filter.${it.field ?: it.title}" to it.filters.map { filter -> filter.tag } }

    /** Filters written in the settings as a query string ("filter.a=x&filter.b=y"). */
    fun buildCustomFiltersMap(filters: String?): Map<String, String> =
        filters.orEmpty().split('&').mapNotNull { it.split('=', limit = 2).takeIf { pair -> pair.size == 2 } }.associate { (key, value) -> key to value }
}
