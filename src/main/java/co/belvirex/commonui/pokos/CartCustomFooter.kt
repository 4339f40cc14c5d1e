/*
 * Cart footer section carrying its leading custom blocks in order.
 */
package co.belvirex.commonui.pokos

data class CartCustomFooter(
    val leadingCartCustomBlocks: List<CartCustomBlock>,
)
