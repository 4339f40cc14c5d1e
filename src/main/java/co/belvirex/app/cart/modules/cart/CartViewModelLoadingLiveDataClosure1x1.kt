/*
 * Posts true if the Boolean source is true or the checkout is loading. isCheckoutLoading() runs
 * only when the source is false.
 */
package co.belvirex.app.cart.modules.cart

import androidx.lifecycle.MediatorLiveData

class CartViewModelLoadingLiveDataClosure1x1(
    private val thisApply: MediatorLiveData<Boolean>,
    private val viewModel: CartViewModel
) : Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        thisApply.postValue(p1!! || viewModel.isCheckoutLoading())
    }
}
