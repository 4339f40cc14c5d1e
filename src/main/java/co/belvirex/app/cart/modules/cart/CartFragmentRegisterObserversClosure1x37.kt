/*
 * Passes the rewards balance, including null, straight to the fragment's rewardsBalanceObserver.
 */
package co.belvirex.app.cart.modules.cart

internal class CartFragmentRegisterObserversClosure1x37(private val fragment: CartFragment) : (Int?) -> Unit {
    override fun invoke(balance: Int?) {
        fragment.rewardsBalanceObserver(balance)
    }
}
