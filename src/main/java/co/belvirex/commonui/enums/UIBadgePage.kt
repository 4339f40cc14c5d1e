/*
 * Tells which screen a badge is shown on: product details or a product list.
 */
package co.belvirex.commonui.enums

enum class UIBadgePage {
    PRODUCT_DETAILS,
    LIST_OF_PRODUCTS
}
