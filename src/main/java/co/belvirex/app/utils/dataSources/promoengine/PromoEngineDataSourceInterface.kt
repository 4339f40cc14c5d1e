package co.belvirex.app.utils.dataSources.promoengine

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.promobanner.PromoBannerConfig
import co.belvirex.app.utils.sealeds.CartUpdateOperation

/** A promotions engine: promo banners of products and promotions applied to the cart. */
interface PromoEngineDataSourceInterface {
    val queryCollectionsWithProducts: Boolean

    val createCheckoutOnCartModified: Boolean

    fun getPromoConfig(collectionHandles: List<String>): PromoBannerConfig?

    suspend fun onCartProductsChange(newCartItems: List<CartItem>): CartUpdateOperation?
}
