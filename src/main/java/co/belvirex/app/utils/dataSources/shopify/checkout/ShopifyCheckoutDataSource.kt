/*
 * Drives the Shopify Checkout API step by step: create a checkout from cart items, apply codes and
 * gift cards, set the email, shipping address and shipping line, then complete either free or by
 * card. A card payment reads the shop's vault URL, vaults the card with the CardClient to get a
 * vault id, and sends the amount due with a fresh idempotency key. pollPayment then re-queries the
 * payment node until it is ready or needs a challenge. Every mutation goes through mutate, which
 * picks the named payload, raises the first checkout user error, and requires a payload.
 */
package co.belvirex.app.utils.dataSources.shopify.checkout

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.commondomain.commerce.BelvirexAddress
import com.shopify.buy3.CardClient
import com.shopify.buy3.CardVaultResult
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The native checkout as a Shopify Storefront checkout (the Checkout API): made from the cart's lines, given the
 * shipping address and rate, then paid with a card that the shop's card vault holds, or completed free.
 */
class ShopifyCheckoutDataSource(
    private val shopifyHelper: ShopifyHelperInterface = ShopifyHelper,
    private val cardClient: CardClient = CardClient()
) {

    /**
     * Each line item carries the item's count and variant id, with its fixed and mutable
     * attributes merged; the mutable value wins on a shared key.
     */
    suspend fun createCheckout(items: List<CartItem>, email: String?, note: String?, attributes: Map<String, String>?): Storefront.Checkout {
        val input = Storefront.CheckoutCreateInput()
            .setLineItems(items.map { Storefront.CheckoutLineItemInput(it.count, it.variant.id).setCustomAttributes((it.attributes + it.mutableAttributes).asAttributeInputs()) })
            .setEmail(email)
            .setNote(note)
            .setCustomAttributes(attributes?.asAttributeInputs())
        return mutate("checkoutCreate") { it.checkoutCreate(input, ::payloadFields) }.checkout
    }

    /**
     * Applies one code per call; a code the store rejects comes back as a checkout user error, and
     * mutate throws it.
     */
    suspend fun applyDiscountCode(checkoutId: String, code: String): Storefront.Checkout =
        mutate("checkoutDiscountCodeApplyV2") { it.checkoutDiscountCodeApplyV2(code, ID(checkoutId), ::payloadFields) }.checkout

    suspend fun appendGiftCards(checkoutId: String, codes: List<String>): Storefront.Checkout =
        mutate("checkoutGiftCardsAppend") { it.checkoutGiftCardsAppend(codes, ID(checkoutId), ::payloadFields) }.checkout

    suspend fun updateEmail(checkoutId: String, email: String): Storefront.Checkout =
        mutate("checkoutEmailUpdateV2") { it.checkoutEmailUpdateV2(ID(checkoutId), email, ::payloadFields) }.checkout

    /**
     * The address goes through asMailingAddressInput, the same mapping used for the billing
     * address.
     */
    suspend fun updateShippingAddress(checkoutId: String, address: BelvirexAddress): Storefront.Checkout =
        mutate("checkoutShippingAddressUpdateV2") { it.checkoutShippingAddressUpdateV2(address.asMailingAddressInput(), ID(checkoutId), ::payloadFields) }.checkout

    suspend fun updateShippingLine(checkoutId: String, shippingRateHandle: String): Storefront.Checkout =
        mutate("checkoutShippingLineUpdate") { it.checkoutShippingLineUpdate(ID(checkoutId), shippingRateHandle, ::payloadFields) }.checkout

    /**
     * Completes the checkout without sending any payment.
     */
    suspend fun completeFree(checkoutId: String): Storefront.Checkout =
        mutate("checkoutCompleteFree") { it.checkoutCompleteFree(ID(checkoutId), ::payloadFields) }.checkout

    /** Vaults the card at the shop's card vault and pays the amount due with it: the payment as the store first answers it. */
    suspend fun completeWithCreditCard(checkout: Storefront.Checkout, card: CreditCard, billingAddress: BelvirexAddress): Storefront.Payment {
        // The vault URL is read from the shop's payment settings on each call; it is not cached.
        val vaultUrl = shopifyHelper.performQuery(shopifyHelper.performQueryWithCheckoutCountry { root ->
            root.shop { it.paymentSettings { settings -> settings.cardVaultUrl() } }
        }).shop.paymentSettings.cardVaultUrl
        val vaultId = vault(card, billingAddress, vaultUrl)
        // The payment covers exactly this checkout's paymentDueV2, so the checkout passed in must
        // reflect every earlier update.
        val due = checkout.paymentDueV2
        // A random UUID serves as the idempotency key, so each call, retries included, sends a new
        // key.
        val payment = Storefront.CreditCardPaymentInputV2(
            Storefront.MoneyInput(due.amountAsDecimal, due.currencyCode), UUID.randomUUID().toString(), billingAddress.asMailingAddressInput(), vaultId
        )
        // The payload selection wraps paymentFields, so the returned payment includes its
        // checkout.
        return mutate("checkoutCompleteWithCreditCardV2") { mutation ->
            mutation.checkoutCompleteWithCreditCardV2(checkout.id, payment) { payloadFields(it.payment(::paymentFields)) }
        }.payment
    }

    /** The payment polled until the store has processed it, or (unless [waitOnChallenge]) it waits on a 3-D Secure challenge. */
    suspend fun pollPayment(paymentId: ID, attempts: Int, waitOnChallenge: Boolean): Storefront.Payment {
        // The query is built once and reused by every attempt.
        val query = shopifyHelper.performQueryWithCheckoutCountry { root -> root.node(paymentId) { it.onPayment(::paymentFields) } }
        // A result counts as pending if it is not a Success, has no payment node, or holds a
        // payment that is not ready and either waitOnChallenge is set or no nextActionUrl exists.
        // For example, ready false with a nextActionUrl stops the polling when waitOnChallenge is
        // false, so the caller can show the challenge.
        val pending = { result: GraphCallResult<out Storefront.QueryRoot?> ->
            ((result as? GraphCallResult.Success)?.response?.data?.node as? Storefront.Payment)?.let { it.ready != true && (waitOnChallenge || it.nextActionUrl == null) } ?: true
        }
        // Attempts and POLL_DELAY_MILLIS are handed to the helper's polling query; a final answer
        // without a payment node throws a UserException.
        return shopifyHelper.performQuery(query, pending, attempts, POLL_DELAY_MILLIS).node as? Storefront.Payment ?: throw UserException()
    }

    /**
     * Bridges CardClient's callback to a coroutine: a success resumes with the vault token, which
     * becomes the vaultId, and a failure rethrows its exception. The holder's names fall back to
     * the billing address names, then to empty; month and year are sent as decimal strings, so
     * month 3 becomes "3".
     */
    private suspend fun vault(card: CreditCard, billingAddress: BelvirexAddress, vaultUrl: String): String = suspendCancellableCoroutine { continuation ->
        val call = cardClient.vault(
            com.shopify.buy3.CreditCard(
                firstName = card.firstName ?: billingAddress.firstName.orEmpty(),
                lastName = card.lastName ?: billingAddress.lastName.orEmpty(),
                number = card.cardNumber,
                expireMonth = card.expiryMonth.toString(),
                expireYear = card.expiryYear.toString(),
                verificationCode = card.cvv
            ), vaultUrl
        ).enqueue { result ->
            when (result) {
                is CardVaultResult.Success -> continuation.resume(result.token)
                is CardVaultResult.Failure -> continuation.resumeWithException(result.exception)
            }
        }
        // Cancelling the coroutine cancels the vault request.
        continuation.invokeOnCancellation { call.cancel() }
    }

    /** Sends a checkout mutation; its user errors are raised as a [UserException] with the store's message. */
    private suspend fun mutate(name: String, definition: (Storefront.MutationQuery) -> Unit): Storefront.CheckoutPayload {
        // name must equal the mutation's field name, because getCheckoutPayload looks the payload
        // up by it.
        val payload = shopifyHelper.performMutation(shopifyHelper.performMutationWithCheckoutCountry { definition(it) }).getCheckoutPayload(name)
        // Only the first user error is raised, carrying its message and checkout error code.
        payload?.checkoutUserErrors?.firstOrNull()?.let { throw UserException(it.message, checkoutErrorCode = it.code) }
        // A null payload with no errors throws a UserException without a message.
        return payload ?: throw UserException()
    }

    private fun Map<String, String>.asAttributeInputs() = map { (key, value) -> Storefront.AttributeInput(key, value) }

    private fun BelvirexAddress.asMailingAddressInput() = Storefront.MailingAddressInput()
        .setFirstName(firstName).setLastName(lastName).setAddress1(street).setAddress2(unit).setCity(city)
        .setProvince(stateCode ?: state).setCountry(safeCountryCode()).setZip(zipcode).setPhone(phone)

    /**
     * The selection that every checkout mutation requests: the checkout through checkoutFields,
     * plus each user error's field, message and code.
     */
    private fun payloadFields(payload: Storefront.CheckoutPayloadQuery) {
        payload.checkout(::checkoutFields).checkoutUserErrors { it.field().message().code() }
    }

    /**
     * ready, errorMessage and nextActionUrl are what pollPayment's pending test and its callers
     * read.
     */
    private fun paymentFields(payment: Storefront.PaymentQuery) {
        payment.ready().errorMessage().nextActionUrl().checkout(::checkoutFields)
    }

    /**
     * Everything callers can read from a checkout; a field not selected here is absent from the
     * response, and only the first LINES_LIMIT line items are fetched.
     */
    private fun checkoutFields(checkout: Storefront.CheckoutQuery) {
        checkout.webUrl().ready().requiresShipping().taxExempt().email().note().currencyCode()
            .subtotalPriceV2(::money).totalPriceV2(::money).totalTaxV2(::money).paymentDueV2(::money)
            .shippingAddress { it.firstName().lastName().address1().address2().city().province().country().countryCodeV2().zip().phone() }
            .shippingLine { it.title().priceV2(::money) }
            .availableShippingRates { rates -> rates.shippingRates { it.title().priceV2(::money) } }
            .appliedGiftCards { it.lastCharacters().amountUsed(::money) }
            .order { it.processedAt() }
            .lineItems(LINES_LIMIT) { lines ->
                lines.edges { line ->
                    line.quantity()
                        .variant { variant -> variant.title().price(::money).compareAtPrice(::money).image { it.url() }.product { it.title() } }
                        .customAttributes { it.key().value() }
                }
            }
    }

    private fun money(money: Storefront.MoneyV2Query) {
        money.amount().currencyCode()
    }

    private companion object {
        /**
         * Maximum line items fetched per checkout.
         */
        const val LINES_LIMIT = 250
        /**
         * Delay between payment polls, in milliseconds.
         */
        const val POLL_DELAY_MILLIS = 500L
    }
}
