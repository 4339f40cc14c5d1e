/*
 * Keeps the badge configuration in memory and picks the badge to show in each slot for a product.
 * init fetches all badges once through the data source the factory returns, getBadges reads that
 * cached copy for the requested page, and clear drops it. Before init, after clear, or if the
 * fetch yields nothing, every slot resolves to null.
 */
package co.belvirex.app.utils.repositories.productbadges

import co.belvirex.app.utils.dataSources.productbadges.ProductBadgesDataSourceFactory
import co.belvirex.commonui.enums.UIBadgePage
import co.belvirex.commonui.pokos.ProductBadges
import co.belvirex.multiplatform.models.productbadges.AllProductBadges
import co.belvirex.multiplatform.models.productbadges.ProductBadge
import co.belvirex.multiplatform.models.productbadges.ProductBadgePage
import co.belvirex.utilities.extensions.kotlin.containsAny

object ProductBadgesRepository : ProductBadgesRepositoryInterface {

    private var badges: AllProductBadges? = null

    override suspend fun init() {
        badges = ProductBadgesDataSourceFactory
            .getDataSource()
            .fetchBadges()
            ?.badges
    }

    override fun getBadges(page: UIBadgePage, productTags: List<String>): ProductBadges {
        val badgesForPage: ProductBadgePage? = when (page) {
            UIBadgePage.PRODUCT_DETAILS -> badges?.productDetailsPage
            UIBadgePage.LIST_OF_PRODUCTS -> badges?.listOfProducts
        }

        return ProductBadges(
            top = getBadge(badgesForPage?.top.orEmpty(), productTags),
            bottom = getBadge(badgesForPage?.bottom.orEmpty(), productTags),
            below = getBadge(badgesForPage?.below.orEmpty(), productTags)
        )
    }

    override fun clear() {
        badges = null
    }

    private fun getBadge(badgesForPosition: List<ProductBadge>, productTags: List<String>): ProductBadge? {
        // Scans in list order and returns the first badge that shares a tag with the product and
        // has no excluded tag the product carries. For example, tags [sale] with excludeTags [new]
        // matches a product tagged [sale, summer] but not one tagged [sale, new].
        if (badgesForPosition.isEmpty() || productTags.isEmpty()) return null

        val productTagsSet = productTags.toSet()

        return badgesForPosition.firstOrNull {
            !it.excludeTags.containsAny(productTagsSet) && it.tags.containsAny(productTagsSet)
        }
    }
}
