/*
 * Describes the quote request body: a named action with the cart's currency, total and line items,
 * all kept as strings except quantity.
 */
package co.belvirex.app.cart.domain.models

const val GET_QUOTE_NAME = "order_protection_getQuote"

data class RouteProtectionQuoteParams(
    val name : String = GET_QUOTE_NAME,
    val params : Params = Params()
){
    data class Params(
        val cart : CartModel = CartModel()
    ) {
        data class CartModel (
            val currency : String = "",
            val amount : String = "",
            val items : List<CartItem> = listOf()
        ){
            /**
             * Quantity defaults to -1 when no value is given.
             */
            data class CartItem (
                val id : String = "",
                val amount : String = "",
                val quantity : Int = -1
            )
        }
    }
}
