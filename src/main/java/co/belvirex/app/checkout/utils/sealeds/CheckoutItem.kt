/*
 * Models each checkout row as one sealed subtype holding that row's data, and gives every subtype
 * a distinct integer viewType drawn from the companion constants. Because the class is sealed, a
 * when over CheckoutItem can cover all six cases without an else branch.
 */
package co.belvirex.app.checkout.utils.sealeds

import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.ShippingMethod
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.enums.payment.PaymentType

sealed class CheckoutItem {
    /**
     * Each subtype sets this to exactly one companion constant, never shared with another subtype.
     */
    abstract val viewType: Int

    data class Session(
        val userEmail: String?
    ) : CheckoutItem() {
        override val viewType: Int = SESSION
    }

    data class Shipping(
        val shippingAddress: BelvirexAddress?,
        val shippingMethod: ShippingMethod?
    ) : CheckoutItem() {
        override val viewType: Int = SHIPPING
    }

    /**
     * Carries the card and billing choices together; billingAddress is text, not a
     * BelvirexAddress.
     */
    data class CardPayment(
        val card: CreditCard?,
        val billingEqualsShipping: Boolean,
        val billingAddress: String?,
        val hasSelectedStore: Boolean
    ) : CheckoutItem() {
        override val viewType: Int = CREDIT_CARD_PAYMENT
    }

    data class SelectedStore(val storeLocation: StoreLocation) : CheckoutItem() {
        override val viewType: Int = SELECTED_STORE
    }

    data class Payment(val paymentType: PaymentType) : CheckoutItem() {
        override val viewType: Int = PAYMENT
    }

    /**
     * Amounts arrive as preformatted strings; zeroAsFormattedCurrency supplies zero in that same
     * format.
     */
    data class Summary(
        val subtotal: String,
        val shipping: String,
        val tax: String,
        val giftCardValue: String?,
        val discountCodes: String,
        val discountValue: String?,
        val itemsCount: Int,
        val total: String,
        val note: String?,
        val isNotesFieldEnabled: Boolean,
        val products: List<CartItem>,
        val totalDuties: String?,
        val zeroAsFormattedCurrency: String
    ) : CheckoutItem() {
        override val viewType: Int = SUMMARY
    }

    companion object {
        const val SESSION = 0
        const val SHIPPING = 1
        const val CREDIT_CARD_PAYMENT = 2
        const val PAYMENT = 3
        const val SUMMARY = 4
        /**
         * Constants are not in declaration order: SelectedStore, declared fourth, gets 5, while
         * Payment gets 3.
         */
        const val SELECTED_STORE = 5
    }
}
