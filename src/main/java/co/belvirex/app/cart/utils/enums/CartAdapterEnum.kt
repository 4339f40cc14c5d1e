/*
 * Lists six fixed categories of cart entry, including an empty state.
 */
package co.belvirex.app.cart.utils.enums

enum class CartAdapterEnum {
    PRODUCT,
    GWP_ITEM,
    PROTECTION,
    EMPTY,
    ROUTE_PROTECTION_ITEM,
    CUSTOM_CART_ITEM
}
