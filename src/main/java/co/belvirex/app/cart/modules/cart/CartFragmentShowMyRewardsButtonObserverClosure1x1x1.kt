/*
 * Forwards each nullable Boolean to CartFragment.showLoyaltyDotHighlightObserver by delegation.
 */
package co.belvirex.app.cart.modules.cart

internal class CartFragmentShowMyRewardsButtonObserverClosure1x1x1(
    private val receiver: CartFragment
) : Function1<Boolean?, Unit> by (receiver::showLoyaltyDotHighlightObserver)
