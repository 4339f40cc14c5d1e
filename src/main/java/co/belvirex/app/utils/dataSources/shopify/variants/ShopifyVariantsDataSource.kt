/*
 * Reads variants by id in one nodes query in the checkout country. It reuses the product data
 * source's variant and product selections, so each variant carries the same fields as elsewhere
 * plus its full product. Duplicate ids are removed and the list is trimmed to the shop's limit
 * first.
 */
package co.belvirex.app.utils.dataSources.shopify.variants

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/** Variants by id from the Storefront API, each with its whole product (as the products data source reads it). */
class ShopifyVariantsDataSource(
    private val shopifyHelper: ShopifyHelperInterface = ShopifyHelper
) {
    suspend fun findVariantsById(variantIds: List<String>): List<Storefront.ProductVariant> {
        val ids = ShopifyHelper.trimInputArrayToShopLimit(variantIds.distinct())
        if (ids.isEmpty()) return emptyList()
        // The result keeps the API's node order and drops unknown ids; it is not reordered to
        // match the ids asked.
        return shopifyHelper.performQuery(
            shopifyHelper.performQueryWithCheckoutCountry { root ->
                root.nodes(ids.map(::ID)) { node ->
                    node.onProductVariant { variant ->
                        ShopifyProductsDataSource.variantFields(variant)
                        variant.product(ShopifyProductsDataSource::productFields)
                    }
                }
            }
        ).nodes.filterIsInstance<Storefront.ProductVariant>()
    }
}
