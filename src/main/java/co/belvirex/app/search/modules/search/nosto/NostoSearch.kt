/*
 * Answers product searches from Nosto. The query goes to the Nosto service, the hit ids become
 * product ids, the products are loaded from the Shopify products data source, and the result comes
 * back paired with false. Both search entry points share the private search and ignore filters and
 * the sold-out flag. Service and integration may be null. isEnabled needs both, while the search
 * methods test only the service.
 */
package co.belvirex.app.search.modules.search.nosto

import android.net.Uri
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.multiplatform.services.nosto.NostoService
import javax.inject.Inject

/** Search through Nosto Search: the hits' product ids are read from Shopify. Nosto answers one page per query. */
class NostoSearch @Inject constructor(
    private val searchService: NostoService?,
    private val shopifyProductsDataSource: ProductsDataSourceInterface,
    private val rawIdHelper: RawIdHelperInterface,
    private val integration: NostoSearchIntegration?,
) : SearchDataSourceInterface {

    /**
     * True only when an integration exists with enabled set and a service is present. A null
     * integration reads as disabled.
     */
    val isEnabled: Boolean
        get() = integration?.enabled == true && searchService != null

    override val supportsSearchTermRedirect: Boolean = true

    override val isAutoCompleteAvailable: Boolean = false

    override suspend fun searchProducts(
        filterQuery: FilterQuery.Search,
        displaySoldOut: Boolean,
        nextPage: Boolean,
    ): Pair<ProductsAndRelatedCategories, Boolean?>? = search(filterQuery.query, nextPage)

    override suspend fun searchProductsWithAutoComplete(
        searchTerm: String,
        nextPage: Boolean,
    ): Pair<ProductsAndRelatedCategories, Boolean?>? = search(searchTerm, nextPage)

    /**
     * Runs a full search just to read its redirect. A missing or blank redirect gives null;
     * otherwise the string is parsed as a Uri.
     */
    override suspend fun fetchRedirect(query: String): Uri? =
        searchService?.search(query)?.search?.redirect?.takeIf { it.isNotBlank() }?.let(Uri::parse)

    private suspend fun search(query: String, nextPage: Boolean): Pair<ProductsAndRelatedCategories, Boolean?>? {
        // A next-page request returns an empty result with false and never calls the service, so
        // only the first page is ever fetched.
        if (nextPage) return ProductsAndRelatedCategories() to false
        // A null service, or a response without a search part, ends in null rather than an empty
        // result.
        val result = searchService?.search(query)?.search ?: return null
        // Hits without a product id are dropped, and missing hits give an empty id list. For
        // example, three hits with one id missing yield two converted ids for the lookup.
        val products = shopifyProductsDataSource.findProductsById(
            result.products?.hits?.mapNotNull { it.productId }?.map { rawIdHelper.toProductId(it) }.orEmpty(),
            true
        )
        // The response's redirect is copied into the result next to the products.
        return ProductsAndRelatedCategories(products = products, redirect = result.redirect) to false
    }
}
