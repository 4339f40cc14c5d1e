package co.belvirex.app.search.utils.helpers

import co.belvirex.app.search.models.responses.fastSimon.FastSimonRelatedCategory
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.commondomain.models.RelatedCategory

object FastSimonHelper {
    /** FastSimon's related categories (collection ids) as the list's related categories, titled and named by the store's collections. */
    suspend fun getRelatedCategories(categories: List<FastSimonRelatedCategory>?): List<RelatedCategory> =
        ShopifyCollectionsDataSource.findCollectionsByIds(categories.orEmpty().mapNotNull { it.id })
            .map { RelatedCategory(it.id, it.title, it.handle) }
}
