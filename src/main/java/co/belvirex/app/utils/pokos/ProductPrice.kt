/*
 * Groups a Storefront product with optional variant prices, a currency and promo banner settings.
 */
package co.belvirex.app.utils.pokos

import co.belvirex.app.models.promobanner.PromoBannerConfig
import com.shopify.buy3.Storefront
import java.math.BigDecimal

data class ProductPrice(

    val product: Storefront.Product,

    val variantPrice: BigDecimal? = null,

    val variantCompareAtPrice: BigDecimal? = null,

    val currency: String?,

    val promoBannerConfig: PromoBannerConfig?,

    val variantCompareAtPrefix: String = ""

)
