/*
 * Reads products as Storefront nodes in the checkout country. The field selection productFields is
 * shared with the collection and variant data sources. findProductsById removes duplicate ids,
 * trims the list, and skips cached ids when that is allowed. It writes answers to the in-memory
 * cache when either flag is set and returns products in the order asked. What productFields
 * selects depends on the settings and the promo engine at the moment the query is built.
 */
package co.belvirex.app.utils.dataSources.shopify.products

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.app.utils.repositories.promoengine.PromoEngineRepository
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.settings.enums.RawPDPBlockType
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import java.util.concurrent.ConcurrentHashMap

/** Products by id from the Storefront API (in the selected market), in the order asked, with an optional cache. */
object ShopifyProductsDataSource : ProductsDataSourceInterface {

    private const val LIST_LIMIT = 250
    private val shopifyHelper: ShopifyHelperInterface get() = ShopifyHelper
    /**
     * Keyed by the product id string and shared by every caller; it is safe for concurrent writes,
     * and nothing in this object removes entries.
     */
    private val cache = ConcurrentHashMap<String, Storefront.Product>()

    override suspend fun findProductById(productId: String): Storefront.Product? =
        findProductsById(listOf(productId)).firstOrNull()

    override suspend fun findProductsById(
        productIds: List<String>,
        writeToCache: Boolean,
        useCachedIfAvailable: Boolean
    ): List<Storefront.Product> {
        val ids = ShopifyHelper.trimInputArrayToShopLimit(productIds.distinct())
        // When the cache is allowed, only uncached ids are requested; otherwise every id is
        // requested, whether cached or not.
        val missing = if (useCachedIfAvailable) ids.filterNot(cache::containsKey) else ids
        // No request is made when every id is cached or the list is empty.
        val fetched = if (missing.isEmpty()) emptyList() else shopifyHelper.performQuery(
            shopifyHelper.performQueryWithCheckoutCountry { root ->
                root.nodes(missing.map(::ID)) { node -> node.onProduct(::productFields) }
            }
        ).nodes.filterIsInstance<Storefront.Product>()
        // A read that uses the cache also fills the cache, even when writeToCache is false.
        if (writeToCache || useCachedIfAvailable) fetched.forEach { cache[it.id.toString()] = it }
        val found = fetched.associateBy { it.id.toString() }
        // A fresh answer wins, and the cached product stands in only when the cache was allowed.
        // For example, with [A, B] and B cached, only A is requested and the result is [fresh A,
        // cached B]. An id with neither a fresh answer nor a cached product is skipped.
        return ids.mapNotNull { found[it] ?: cache[it].takeIf { useCachedIfAvailable } }
    }

    override suspend fun findProductsByIdWithPriceRanges(productIds: List<String>): List<Storefront.Product> {
        val ids = ShopifyHelper.trimInputArrayToShopLimit(productIds.distinct())
        if (ids.isEmpty()) return emptyList()
        val found = shopifyHelper.performQuery(
            shopifyHelper.performQueryWithCheckoutCountry { root ->
                root.nodes(ids.map(::ID)) { node ->
                    node.onProduct { product ->
                        productFields(product)
                        // The price range is selected in the same node block, so one request
                        // carries it along with the common fields.
                        product.priceRange { range -> range.minVariantPrice { it.amount().currencyCode() }.maxVariantPrice { it.amount().currencyCode() } }
                    }
                }
            }
        ).nodes.filterIsInstance<Storefront.Product>().associateBy { it.id.toString() }
        return ids.mapNotNull { found[it] }
    }

    /**
     * Runs while the query is being built and reads the settings and the promo flag at that time,
     * so later changes affect only queries built afterwards.
     */
    internal fun productFields(product: Storefront.ProductQuery) {
        // Each product carries at most 250 images and 250 variants, and no later pages are
        // requested.
        product.title().handle().description().vendor().productType().tags().availableForSale().requiresSellingPlan()
            .images(LIST_LIMIT) { images -> images.edges { edge -> edge.node { it.url().altText() } } }
            .variants(LIST_LIMIT) { variants ->
                variants.edges { edge ->
                    edge.node(::variantFields)
                }
            }
        // The settings' product metafields, each under its alias (Storefront.Product.getAliasedMetafield)
        MetafieldRepository.getGlobalProductMetafields().forEach { metafield ->
            product.withAlias(metafield.alias).metafield(metafield.namespace, metafield.key) { it.value() }
        }
        // The product page's video and subscription blocks, while the settings have them, show its videos and selling plans
        val pdpBlockTypes = BelvirexConfiguration.settings?.pdpBlocks.orEmpty().flatMap { it.blocks }.mapNotNull { it.type }
        // Video nodes return their sources' URL, MIME type, width and height; external videos
        // return the embed URL and host.
        if (RawPDPBlockType.PRODUCT_VIDEO in pdpBlockTypes) product.media(LIST_LIMIT) { media ->
            media.edges { edge ->
                edge.node { node ->
                    node.onVideo { video -> video.sources { it.url().mimeType().width().height() } }
                        .onExternalVideo { it.embeddedUrl().host() }
                }
            }
        }
        // Selects up to 250 groups, each with up to 250 plan names.
        if (RawPDPBlockType.SUBSCRIPTION in pdpBlockTypes) product.sellingPlanGroups(LIST_LIMIT) { groups ->
            groups.edges { edge -> edge.node { group -> group.name().sellingPlans(LIST_LIMIT) { plans -> plans.edges { it.node { plan -> plan.name() } } } } }
        }
        // The promo engine finds a product's promotion by its collections
        if (PromoEngineRepository.queryCollectionsWithProducts) product.collections(LIST_LIMIT) { collections ->
            collections.edges { edge -> edge.node { it.handle() } }
        }
    }

    /**
     * The variants data source also uses this for its variants, so a change here applies there
     * too.
     */
    internal fun variantFields(variant: Storefront.ProductVariantQuery) {
        variant.title().availableForSale()
            .price { it.amount().currencyCode() }
            .compareAtPrice { it.amount().currencyCode() }
            .image { it.url().altText() }
            .selectedOptions { it.name().value() }
    }
}
