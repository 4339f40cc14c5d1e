/*
 * Completes the last step of checkout and reports the outcome to the screen through LiveData and
 * single-shot events. setup picks the path: a free completion, a native completion, or the web
 * path. The first two run a repository call in viewModelScope; success goes through
 * checkoutCompleted and failures are sorted by exception type in onFailedToCompleteCheckout. A
 * mediator relays secure-payment challenges from the checkout repository, and the remaining
 * methods answer post-purchase prompt questions from preferences and configuration.
 */
package co.belvirex.app.checkout.modules.processing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.checkout.utils.enums.CheckoutState
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.helpers.ContactSharingAutoPresentHelperInterface
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.pokos.OutOfStockError
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.numbers.isZero
import kotlinx.coroutines.launch

class ProcessingViewModel(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.instance,
    private val contactSharingAutoPresentHelper: ContactSharingAutoPresentHelperInterface = BelvirexBaseApplication.instance.referralFeature.contactSharingAutoPresentHelper,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
) : ViewModel() {

    /**
     * errorLiveEvent carries a string resource id for generic failures, while userErrorLiveEvent
     * carries the exception's own message text.
     */
    var errorLiveEvent = SingleLiveEvent<Int>()
    var userErrorLiveEvent = SingleLiveEvent<String>()
    var checkoutStateLiveData = MutableLiveData<CheckoutState>()
    var productsLiveData = MutableLiveData<List<CartItem>>()

    // Only forwards a non-empty challenge while no challenge is pending yet
    private val showSecurePaymentChallengeMediatorLiveData: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        // Nothing in this class clears the mediator's value, so once a challenge has been
        // forwarded every later one is dropped.
        addSource(checkoutRepository.showSecurePaymentChallengeLiveData) { value ->
            if (showSecurePaymentChallengeMediatorLiveData.value.isNullOrEmpty() &&
                value.isNullOrEmpty().not()) {
                showSecurePaymentChallengeMediatorLiveData.postValue(value)
            }
        }
    }
    val showSecurePaymentChallengeLiveData: LiveData<String> = showSecurePaymentChallengeMediatorLiveData

    /**
     * Checks run in order: native payment with zero due takes the free path, other native payments
     * take the native path, and anything else, including a null paymentType, takes the web path.
     * For example, a paymentDue of 0.00 with a native type calls completeFreeCheckout. If checkout
     * or paymentDue is null, orFalse makes the first test false, so a native payment goes to
     * completeNativeCheckout.
     */
    fun setup(paymentType: PaymentType?) {
        if (checkoutRepository.checkout?.paymentDue?.amountAsDecimal?.isZero()
                .orFalse() && paymentType?.isNativeCheckout() == true) {
            checkoutStateLiveData.postValue(CheckoutState.PROCESSING)
            completeFreeCheckout()
        } else if (paymentType?.isNativeCheckout() == true) {
            checkoutStateLiveData.postValue(CheckoutState.PROCESSING)
            completeNativeCheckout()
        } else {
            // On the web path COMPLETE is posted right away, before webCheckoutCompleted is
            // launched, and its result does not affect the state.
            checkoutCompleted()

            viewModelScope.launch {
                checkoutRepository.webCheckoutCompleted()
            }
        }
    }

    private fun completeNativeCheckout() {
        viewModelScope.launch {
            // checkoutCompleted runs only if the repository call returns normally; any thrown
            // Exception is routed to onFailedToCompleteCheckout instead.
            try {
                checkoutRepository.completeNativeCheckout()
                checkoutCompleted()
            } catch (exception: Exception) {
                onFailedToCompleteCheckout(exception)
            }
        }
    }

    private fun completeFreeCheckout() {
        viewModelScope.launch {
            try {
                checkoutRepository.completeFreeCheckout()
                checkoutCompleted()
            } catch (exception: Exception) {
                onFailedToCompleteCheckout(exception)
            }
        }
    }

    private fun checkoutCompleted() {
        analyticsHelper.logPurchaseCompleted(checkoutRepository.checkout, cartRepository.products)
        // Copies whatever the cart repository's LiveData currently holds, which is null if it was
        // never set.
        productsLiveData.postValue(cartRepository.productsLiveData.value)
        checkoutStateLiveData.postValue(CheckoutState.COMPLETE)
    }

    private fun onFailedToCompleteCheckout(exception: Exception) {
        // Only OutOfStockError changes the checkout state, here to OUT_OF_STOCK with the
        // exception's product list. The other two branches emit an event and leave the state as it
        // was, such as PROCESSING.
        when (exception) {
            is OutOfStockError -> {
                productsLiveData.postValue(exception.products)
                checkoutStateLiveData.postValue(CheckoutState.OUT_OF_STOCK)
            }
            is UserException -> {
                userErrorLiveEvent.postValue(exception.message)
            }
            else -> {
                errorLiveEvent.postValue(R.string.error_updating_cart)
            }
        }
    }

    /**
     * The helper is passed true when preferences show no first purchase yet.
     */
    fun shouldAutoPresentContactSharing() = contactSharingAutoPresentHelper
        .shouldAutoPresentContactSharing(preferencesHelper.hasMadeFirstPurchase.not())

    /**
     * Both conditions must hold; a null themeOptions makes the first comparison false, so no
     * dialog is suggested.
     */
    fun shouldShowReviewDialog() =
        belvirexConfiguration.themeOptions?.inAppReviewsEnabled == true
            && !preferencesHelper.hasSeenInAppReviewDialog

    fun logInAppReviewPrompted(wasPrompted: Boolean) {
        analyticsHelper.logInApReviewPrompted(wasPrompted)
    }
}
