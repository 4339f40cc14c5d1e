/*
 * Custom blocks placed before and after the cart's product list.
 */
package co.belvirex.commonui.pokos

data class CartCustomProductsList(
    val leadingCartCustomBlocks: List<CartCustomBlock>,
    val trailingCartCustomBlocks: List<CartCustomBlock>,
)
