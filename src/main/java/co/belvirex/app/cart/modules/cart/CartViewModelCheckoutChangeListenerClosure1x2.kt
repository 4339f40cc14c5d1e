/*
 * Forwards checkout loading states to the mediator. It emits Unit only when loading ends as
 * Complete or Failed, so observers react once per finished load and not on other states.
 */
package co.belvirex.app.cart.modules.cart

import androidx.lifecycle.MediatorLiveData

import co.belvirex.app.utils.sealeds.CheckoutLoadingState

class CartViewModelCheckoutChangeListenerClosure1x2(private val thisApply: MediatorLiveData<Unit>) :
    Function1<CheckoutLoadingState, Unit> {
    override fun invoke(it: CheckoutLoadingState) {
        when (it) {
            is CheckoutLoadingState.Complete -> thisApply.value = Unit
            is CheckoutLoadingState.Failed -> thisApply.value = Unit
            else -> {
                // Do nothing
            }
        }
    }
}
