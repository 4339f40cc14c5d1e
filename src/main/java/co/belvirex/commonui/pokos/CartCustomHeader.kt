/*
 * Cart header section carrying its trailing custom blocks in order.
 */
package co.belvirex.commonui.pokos

data class CartCustomHeader(
    val trailingCartCustomBlocks: List<CartCustomBlock>,
)
