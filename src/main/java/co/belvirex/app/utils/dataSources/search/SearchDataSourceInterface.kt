package co.belvirex.app.utils.dataSources.search

import android.net.Uri
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery

/** A search provider: products for a query (the Boolean says whether more pages follow), and merchandising redirects. */
interface SearchDataSourceInterface {
    val supportsSearchTermRedirect: Boolean

    val isAutoCompleteAvailable: Boolean

    suspend fun searchProducts(
        filterQuery: FilterQuery.Search,
        displaySoldOut: Boolean,
        nextPage: Boolean,
    ): Pair<ProductsAndRelatedCategories, Boolean?>?

    suspend fun searchProductsWithAutoComplete(
        searchTerm: String,
        nextPage: Boolean,
    ): Pair<ProductsAndRelatedCategories, Boolean?>? = null // sources without autocomplete (isAutoCompleteAvailable false) are never asked

    suspend fun fetchRedirect(query: String): Uri?
}
