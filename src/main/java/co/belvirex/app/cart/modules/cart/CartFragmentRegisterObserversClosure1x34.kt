/*
 * Routes every exception it receives to the fragment's routeProtectionFailure, without catching or
 * rethrowing it here.
 */
package co.belvirex.app.cart.modules.cart

internal class CartFragmentRegisterObserversClosure1x34(private val fragment: CartFragment) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        fragment.routeProtectionFailure(exception)
    }
}
