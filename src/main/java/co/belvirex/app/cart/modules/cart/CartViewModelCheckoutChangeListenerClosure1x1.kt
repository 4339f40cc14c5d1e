/*
 * Emits Unit on the mediator for every Int? change, null included, to signal a checkout change.
 */
package co.belvirex.app.cart.modules.cart

import androidx.lifecycle.MediatorLiveData

class CartViewModelCheckoutChangeListenerClosure1x1(
    private val thisApply: MediatorLiveData<Unit>
) : Function1<Int?, Unit> {
    override fun invoke(p1: Int?) {
        thisApply.value = Unit
    }
}
