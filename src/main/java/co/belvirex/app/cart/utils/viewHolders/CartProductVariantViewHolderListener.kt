/*
 * Row callbacks: ItemCountListener's count events plus a variant tap, whose variantId may be null.
 */
package co.belvirex.app.cart.utils.viewHolders

import co.belvirex.app.cart.utils.listeners.ItemCountListener
import com.shopify.buy3.Storefront

interface CartProductVariantViewHolderListener : ItemCountListener {
    fun onProductVariantClicked(product: Storefront.Product, variantId: String?)
}
