/*
 * Lists a checkout's outcomes: still processing, complete, or out of stock.
 */
package co.belvirex.app.checkout.utils.enums

enum class CheckoutState {
    PROCESSING,
    COMPLETE,
    OUT_OF_STOCK
}
