/*
 * Forwards each UserException it receives to CartFragment.checkoutUpdateErrorObserver and adds no
 * handling of its own.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.app.utils.pokos.UserException

internal class CartFragmentRegisterObserversClosure1x23(
    private val receiver: CartFragment
) : Function1<UserException, Unit> by (receiver::checkoutUpdateErrorObserver)
