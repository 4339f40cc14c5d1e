/*
 * Gives a product preview for the typed text from Shopify's Storefront search, switched on by the
 * feature flag for Shopify native search filtering. A blank query returns empty recommendations
 * without a request. Otherwise one search for PREVIEW_SIZE results runs with no extra arguments,
 * and only the product nodes are kept.
 */
package co.belvirex.app.search.utils.datasources.recommendedsearches

import co.belvirex.app.search.models.Recommendations
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface
import com.shopify.buy3.Storefront

/** Shopify Search & Discovery's preview of what the user types: the first products its search finds. */
class ShopifySearchAndDiscoveryRecommendationsDataSource(
    private val launchDarklyFeatureFlag: LaunchDarklyFeatureFlagInterface,
    private val shopifyHelper: ShopifyHelperInterface,
) : SearchRecommendationsDataSourceInterface {
    override val isEnabled: Boolean
        get() = launchDarklyFeatureFlag.isShopifyNativeSearchFilteringEnabled()

    override val supportsProductPreview: Boolean = true

    override val displaysPreviewOnly: Boolean = false

    override suspend fun getSearchRecommendations(query: String): Recommendations {
        if (query.isBlank()) return Recommendations()
        val root = shopifyHelper.performQuery(
            shopifyHelper.performQueryWithCheckoutCountry { root ->
                root.search(PREVIEW_SIZE, query, { }) { connection ->
                    connection.edges { edge -> edge.node { it.onProduct(ShopifyProductsDataSource::productFields) } }
                }
            }
        )
        // Results that are not products fail the cast and are dropped, so fewer than PREVIEW_SIZE
        // products can come back.
        return Recommendations(products = root.search.edges.mapNotNull { it.node as? Storefront.Product })
    }

    private companion object {
        const val PREVIEW_SIZE = 8
    }
}
