/*
 * Whole cart page: header, product list and footer custom block sections.
 */
package co.belvirex.commonui.pokos

data class CartPage(
    val cartCustomHeader: CartCustomHeader,
    val cartCustomProductsList: CartCustomProductsList,
    val cartCustomFooter: CartCustomFooter,
)
