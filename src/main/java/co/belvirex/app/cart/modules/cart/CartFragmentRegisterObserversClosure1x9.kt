/*
 * Forwards each BigDecimal it receives to CartFragment.subtotalObserver by delegation.
 */
package co.belvirex.app.cart.modules.cart

import java.math.BigDecimal

internal class CartFragmentRegisterObserversClosure1x9(
    private val receiver: CartFragment
) : Function1<BigDecimal, Unit> by (receiver::subtotalObserver)
