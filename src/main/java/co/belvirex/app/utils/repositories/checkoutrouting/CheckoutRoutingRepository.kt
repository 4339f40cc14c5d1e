package co.belvirex.app.utils.repositories.checkoutrouting

import co.belvirex.app.models.CheckoutOption
import co.belvirex.app.utils.dialogs.gatedlogin.GatedLoginRepository
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.global.BelvirexConfiguration

/** The ways the cart can be checked out: the store's web checkout, through ReCharge when the cart holds subscriptions, and the payment methods of the settings that name a payment type ("PayPal", "Shop Pay", ...). */
object CheckoutRoutingRepository {

    private val cartRepository: CartRepositoryInterface get() = CartRepository

    fun getCheckoutOptions(): List<CheckoutOption> =
        listOf(CheckoutOption(if (cartRepository.products.any { it.isSubscription }) PaymentType.RECHARGE else PaymentType.WEB_CHECKOUT)) +
            BelvirexConfiguration.settings?.paymentMethods.orEmpty().mapNotNull { method ->
                PaymentType.values().firstOrNull { it.name.replace("_", "") == method.name?.replace(" ", "")?.uppercase() }?.let(::CheckoutOption)
            }

    fun getPaymentOptions(): List<PaymentType> = getCheckoutOptions().map { it.paymentType }

    /** A store that requires an account asks a guest to sign in before the checkout. */
    fun getShouldSignIn(): Boolean = GatedLoginRepository.shouldLaunchGatedLoginDialog
}
