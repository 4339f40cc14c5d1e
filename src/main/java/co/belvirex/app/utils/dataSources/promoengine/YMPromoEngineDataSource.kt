/*
 * Finds the first promo banner in settings whose collection handles meet a product's handles and
 * turns it into a banner config with default colors and position. On a cart change, it applies
 * that config to each item, setting a discounted price and a message. It reports success with the
 * same list, whose items it changes in place.
 */
package co.belvirex.app.utils.dataSources.promoengine

import android.graphics.Color
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.promobanner.PromoBannerConfig
import co.belvirex.app.models.promobanner.PromoBannerPosition
import co.belvirex.app.utils.extensions.shopify.getCollectionHandles
import co.belvirex.app.utils.sealeds.CartUpdateOperation
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commondomain.global.BelvirexConfiguration

/**
 * The platform's promo engine: the promotions that come with the settings (`config.promos`), each on the products of
 * its collections. A product's promotion gives its banner and its price less the discount, in the lists and the cart.
 */
class YMPromoEngineDataSource : PromoEngineDataSourceInterface {

    /**
     * Products come with their collections, whose handles getPromoConfig matches.
     */
    override val queryCollectionsWithProducts: Boolean = true

    override val createCheckoutOnCartModified: Boolean = true

    /**
     * The first matching banner in settings order wins, and null settings give no banner. Missing
     * colors fall back to white text on black. A position that matches no PromoBannerPosition
     * name, ignoring case, falls back to IMAGE_OVERLAY: both "image_overlay" and null give
     * IMAGE_OVERLAY.
     */
    override fun getPromoConfig(collectionHandles: List<String>): PromoBannerConfig? =
        BelvirexConfiguration.settings?.settingConfig?.promoBanners.orEmpty()
            .firstOrNull { promo -> promo.collectionHandles.any { it in collectionHandles } }
            ?.let { promo ->
                PromoBannerConfig(
                    text = promo.text,
                    textColorInt = promo.textColor?.getAsColor() ?: Color.WHITE,
                    backgroundColorInt = promo.backgroundColor?.getAsColor() ?: Color.BLACK,
                    promoType = promo.promoType,
                    discountType = promo.discount?.discountType,
                    discountAmount = promo.discount?.discount,
                    position = PromoBannerPosition.values().firstOrNull { it.name.equals(promo.position, ignoreCase = true) }
                        ?: PromoBannerPosition.IMAGE_OVERLAY
                )
            }

    /**
     * Never returns null or a failure; the list passed in is returned after its items are mutated.
     */
    override suspend fun onCartProductsChange(newCartItems: List<CartItem>): CartUpdateOperation? =
        CartUpdateOperation.Success(newCartItems.onEach { item ->
            val promo = getPromoConfig(item.product.getCollectionHandles()).takeUnless { item.isFreeGift } ?: return@onEach
            // When the banner yields no discounted price, the message is left unset as well.
            item.discountedPrice = promo.getDiscountedPrice(item.price) ?: return@onEach
            item.discountMessage = promo.text
        })
}
