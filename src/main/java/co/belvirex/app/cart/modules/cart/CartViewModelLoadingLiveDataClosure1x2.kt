/*
 * On each checkout loading state, posts true if that state counts as loading or
 * cartLoadingLiveData holds true. A null cart value counts as false.
 */
package co.belvirex.app.cart.modules.cart

import androidx.lifecycle.MediatorLiveData

import co.belvirex.app.utils.sealeds.CheckoutLoadingState

class CartViewModelLoadingLiveDataClosure1x2(
    private val thisApply: MediatorLiveData<Boolean>,
    private val viewModel: CartViewModel
) : Function1<CheckoutLoadingState, Unit> {
    override fun invoke(p1: CheckoutLoadingState) {
        thisApply.postValue(viewModel.isCheckoutLoading(p1) || viewModel.cartLoadingLiveData.value == true)
    }
}
