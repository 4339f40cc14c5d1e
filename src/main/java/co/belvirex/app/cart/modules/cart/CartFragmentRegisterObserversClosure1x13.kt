/*
 * Forwards each pair of a Boolean and a string list to CartFragment.showQueueDialogInfoObserver.
 */
package co.belvirex.app.cart.modules.cart

internal class CartFragmentRegisterObserversClosure1x13(
    private val receiver: CartFragment
) : Function1<Pair<Boolean, List<String>>, Unit> by (receiver::showQueueDialogInfoObserver)
