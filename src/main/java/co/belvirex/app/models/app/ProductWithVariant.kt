package co.belvirex.app.models.app

import co.belvirex.app.utils.helpers.countdowntimer.CountdownTimerStateHolder
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.datamodel.helpers.RawIdHelper

import com.shopify.buy3.Storefront

/**
 * Properties are var, so equals and hashCode change if mutated while held in a set or map key.
 */
data class ProductWithVariant(var product: Storefront.Product, var variant: Storefront.ProductVariant? = null, var favorite: Boolean = false, var countdownTimerStateHolder: CountdownTimerStateHolder? = null, val isDynamicProductSettingsVariant: Boolean = false) {

    /**
     * This overload is separate from equals(Any?); == never calls it, only an explicit call does.
     */
    fun equals(favoriteProduct: ProductWithVariantId): Boolean {

        // Matches only when a variant is set and both the raw product ID and raw variant ID agree.
        val variant = variant ?: return false

        val isSameProduct = RawIdHelper.rawId(product) == RawIdHelper.rawId(favoriteProduct.product)
        val isSameVariant = RawIdHelper.rawId(variant) == favoriteProduct.variantId

        return isSameProduct && isSameVariant
    }
}
