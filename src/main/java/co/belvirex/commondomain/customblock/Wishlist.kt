/*
 * A wishlist as custom blocks see it: its id and name.
 */
package co.belvirex.commondomain.customblock

data class Wishlist(
    val id: String,
    val name: String
)
