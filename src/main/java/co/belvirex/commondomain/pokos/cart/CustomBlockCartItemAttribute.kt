/*
 * Key-value attribute of a custom-block cart item; both parts are required strings.
 */
package co.belvirex.commondomain.pokos.cart

data class CustomBlockCartItemAttribute(
    val key: String,
    val value: String
)
