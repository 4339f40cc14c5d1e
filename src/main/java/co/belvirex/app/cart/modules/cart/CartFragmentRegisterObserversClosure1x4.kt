/*
 * Forwards each String it receives to CartFragment.paymentDueObserver by delegation.
 */
package co.belvirex.app.cart.modules.cart

internal class CartFragmentRegisterObserversClosure1x4(
    private val receiver: CartFragment
) : Function1<String, Unit> by (receiver::paymentDueObserver)
