/*
 * One key/value attribute of a cart line; either part may be null.
 */
package co.belvirex.commondomain.customblock

data class CartItemAttribute(
    val key: String?,

    val value: String?
)
