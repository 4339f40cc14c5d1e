/*
 * Forwards each list of strings to CartFragment.showDiscountCodeDialogObserver by delegation.
 */
package co.belvirex.app.cart.modules.cart

internal class CartFragmentRegisterObserversClosure1x22(
    private val receiver: CartFragment
) : Function1<List<String>, Unit> by (receiver::showDiscountCodeDialogObserver)
