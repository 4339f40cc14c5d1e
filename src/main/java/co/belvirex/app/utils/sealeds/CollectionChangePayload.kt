/*
 * Payload for collection changes whose single case carries one Storefront product.
 */
package co.belvirex.app.utils.sealeds

import com.shopify.buy3.Storefront

sealed class CollectionChangePayload {

    data class AnimateFavorite(val product: Storefront.Product): CollectionChangePayload()
}
