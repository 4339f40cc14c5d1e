package co.belvirex.app.account.modules.myAccount.recentlyViewed

import co.belvirex.app.utils.pokos.PriceCompareAt
import co.belvirex.app.utils.pokos.ProductWithVariantId

/**
 * A recently viewed product together with its optional "compare at" price.
 */
data class RecentlyViewedProduct(
    val productWithVariantId: ProductWithVariantId,
    val priceCompareAt: PriceCompareAt?,
)
