/*
 * Passes each Boolean source value, null included, unchanged to the mediator through postValue.
 */
package co.belvirex.app.cart.modules.cart

import androidx.lifecycle.MediatorLiveData

class CartViewModelLoadingLiveDataClosure1x3(
    private val thisApply: MediatorLiveData<Boolean>
) : Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        thisApply.postValue(p1)
    }
}
