package co.belvirex.app.utils.dataSources.shopify.collections

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

object CollectionQueries {
    /** The collections of the ids given with a page of their products, after the cursor given (in the selected market). */
    fun queryForCollectionsWithProducts(ids: List<String>, productsCount: Int, cursor: String?): Storefront.QueryRootQuery =
        ShopifyHelper.performQueryWithCheckoutCountry { root ->
            root.nodes(ids.map(::ID)) { node ->
                node.onCollection { collection ->
                    collection.title().handle().products(productsCount, { it.after(cursor) }) { products ->
                        products.edges { edge -> edge.node(ShopifyProductsDataSource::productFields) }.pageInfo { it.hasNextPage().endCursor() }
                    }
                }
            }
        }
}
