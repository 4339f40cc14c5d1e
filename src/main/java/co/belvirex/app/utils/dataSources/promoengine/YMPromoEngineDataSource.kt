package co.belvirex.app.utils.dataSources.promoengine

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.promobanner.PromoBannerConfig
import co.belvirex.app.utils.sealeds.CartUpdateOperation

/**
 * The platform's promo engine. Its promotions would come with the settings' promo banners, which carry no rule yet
 * (commondomain's PromoBanner has no fields): so no collection gets a banner and a cart keeps its items as they are.
 */
class YMPromoEngineDataSource : PromoEngineDataSourceInterface {

    override val queryCollectionsWithProducts: Boolean = false

    override val createCheckoutOnCartModified: Boolean = true

    override fun getPromoConfig(collectionHandles: List<String>): PromoBannerConfig? = null

    override suspend fun onCartProductsChange(newCartItems: List<CartItem>): CartUpdateOperation? =
        CartUpdateOperation.Success(newCartItems)
}
