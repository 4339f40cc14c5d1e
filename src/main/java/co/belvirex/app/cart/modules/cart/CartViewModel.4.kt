package co.belvirex.app.cart.modules.cart

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.cart.domain.usecases.OrderProtectionUseCasesInterface
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.models.app.ObjectResult
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.cart.OrderProtectionQuote
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepositoryInterface
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.utils.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CartViewModel(
    internal val cartRepository: CartRepositoryInterface,
    internal val checkoutRepository: CheckoutRepositoryInterface,
    private val analyticsHelper: AnalyticsInterface,
    private val storeLocatorRepository: StoreLocatorRepositoryInterface,
    private val orderProtectionUseCases: OrderProtectionUseCasesInterface,
    private val pendingDiscountsRepository: PendingDiscountsRepositoryInterface
) : ViewModel() {

    private var job: Job? = null

    private var routeProtectionQuoteLiveDataFailure = SingleLiveEvent<Exception>()

    private val showShippingOptionsLiveEvent = SingleLiveEvent<Unit>()

    private val showQueueDialogInfoLiveData = SingleLiveEvent<Pair<Boolean, List<String>>>()

    internal var toggleItemLiveData = MutableLiveData<CartViewItem.OrderProtectionToggle>()

    private val productsLiveData = MediatorLiveData<List<CartViewItem>>()

    internal val cartLoadingLiveData = MutableLiveData<Boolean>()

    internal suspend fun getRouteAsProduct(
        orderProtectionQuote: OrderProtectionQuote
    ) {

        val routeItem =
            orderProtectionUseCases.findRouteAsProduct(orderProtectionQuote)

        addRouteItem(routeItem)
    }

    private fun removeRouteProtectionItem() {

        val routeItem =
            productsLiveData.value?.firstOrNull { product -> product is CartViewItem.RouteItem }
                as? CartViewItem.RouteItem

        cartLoadingLiveData.postValue(true)

        viewModelScope.launch(block = CartViewModelRemoveRouteProtectionItemClosure(routeItem, this))
    }

    private suspend fun addRouteItem(routeItem: ObjectResult<CartItem>) {

        when (routeItem) {
            is ObjectResult.Success -> {

                productsLiveData.value
                    ?.filterIsInstance<CartViewItem.RouteItem>()
                    ?.firstOrNull()?.let {
                        orderProtectionUseCases.deleteFromProducts(it.item)
                    }

                orderProtectionUseCases.addRouteAsProduct(routeItem.data)
                toggleItemLiveData.postValue(CartViewItem.OrderProtectionToggle(true, true))
            }
            is ObjectResult.Failure -> {

                routeProtectionQuoteLiveDataFailure.value = routeItem.exception
            }
        }
    }

    fun disableRouteItem() {
        removeRouteProtectionItem()

        toggleItemLiveData.postValue(CartViewItem.OrderProtectionToggle(false, false))
    }


    fun onCheckoutBeingThrottledChanged(isCheckoutBeingThrottled: Boolean) {
        if (showQueueDialogInfoLiveData.value?.first != isCheckoutBeingThrottled) {
            val images = getCartVariantImages()
            showQueueDialogInfoLiveData.postValue(Pair(isCheckoutBeingThrottled, images))
        }
    }

    fun checkout() {

        analyticsHelper.logCheckoutCreated(
            cartRepository,
            checkoutRepository
        )

        if (storeLocatorRepository.isStorePickupEnabled()) {
            showShippingOptionsLiveEvent.call()
        } else {
            performCheckout()
        }
    }

    fun checkoutWithShopPay() {

        analyticsHelper.logCheckoutCreated(
            cartRepository,
            checkoutRepository
        )

        postStartCheckout(PaymentType.SHOP_PAY)
    }

    fun applyDiscount(code: String) {
        cartLoadingLiveData.postValue(true)

        job = viewModelScope.launch {
            try {
                checkoutRepository.applyDiscount(listOf(code))
            } catch (e: UserException) {
                handleDiscountUserException(e)
            } catch (e: Exception) {
                onError(e)
            } finally {
                cartLoadingLiveData.postValue(false)
            }
        }
    }

    private suspend fun applyPendingDiscounts(codes: List<String>) {
        try {
            checkoutRepository.applyDiscount(codes)
        } catch (e: UserException) {
            handleDiscountUserException(e)
        } catch (e: Exception) {
            onError(e)
        }
        pendingDiscountsRepository.clear()
    }

    fun removeInlineSelectorDiscount(codeToRemove: String) {
        cartLoadingLiveData.postValue(true)

        job = viewModelScope.launch {
            try {
                checkoutRepository.removeDiscount(codeToRemove)
            } catch (e: Exception) {
                onError(e)
            } finally {
                cartLoadingLiveData.postValue(false)
            }
        }
    }
}
