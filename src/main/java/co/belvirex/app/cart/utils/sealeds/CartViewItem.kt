/*
 * Models each row of the cart list as one sealed subtype, and each subtype reports a fixed view
 * type, so code switching on CartViewItem can cover every case without an else branch.
 */
package co.belvirex.app.cart.utils.sealeds

import co.belvirex.app.cart.utils.enums.CartAdapterEnum
import co.belvirex.app.models.cart.CartItem

import kotlinx.coroutines.flow.StateFlow

sealed class CartViewItem {
    /**
     * Each subtype overrides this with its own enum constant, so knowing the subtype is enough to
     * know the view type.
     */
    abstract val viewType: CartAdapterEnum

    /**
     * As a data object it has a single instance, so all empty rows compare equal.
     */
    data object EmptyItem : CartViewItem() {
        override val viewType = CartAdapterEnum.EMPTY
    }
    data class Product(val cartItem: CartItem) : CartViewItem() {
        override val viewType = CartAdapterEnum.PRODUCT
    }
    data class GWPItem(val cartItem: CartItem) : CartViewItem() {
        override val viewType = CartAdapterEnum.GWP_ITEM
    }
    /**
     * Both flags take part in data class equality, so changing either one yields an item that is
     * not equal to the old one.
     */
    data class OrderProtectionToggle(
        val isChecked: Boolean,
        val isClickable: Boolean,
    ) : CartViewItem() {
        override val viewType = CartAdapterEnum.PROTECTION
    }
    /**
     * The multiplier can be null, and consumers must handle that case; the variables flow can emit
     * new values after the item is built.
     */
    data class CustomViewItem(
        val blockId: String,
        val customBlockId: String,
        val url: String,
        val multiplier: Float?,
        val variables: StateFlow<Map<String, Any?>>,
    ) : CartViewItem() {
        override val viewType = CartAdapterEnum.CUSTOM_CART_ITEM
    }
    data class RouteItem(val item: CartItem, val icon: String) :
        CartViewItem() {
        override val viewType = CartAdapterEnum.ROUTE_PROTECTION_ITEM
    }
}
