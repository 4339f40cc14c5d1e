/*
 * Maps the checkout operations onto Shopify Storefront cart queries and mutations through the
 * shared helper, always selecting the same cart fields so every answer can become a Checkout.
 * Every mutation goes through mutatePayload. It runs the mutation with the checkout country,
 * raises the first user error as a UserException with the cart error code, and throws a bare
 * UserException when no cart comes back. Only creation also reads the store's warnings and returns
 * them with the checkout.
 */
package co.belvirex.app.utils.dataSources.shopify.cart

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.CheckoutResult
import co.belvirex.app.models.checkout.polling.QueuePollResponseInfo
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.extensions.shopify.asCheckout
import co.belvirex.app.utils.pokos.UserException
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/** The checkout as a Shopify Storefront cart: created from the cart items, then updated by cart mutations. */
class ShopifyCartDataSource(
    private val shopifyHelper: ShopifyHelperInterface = ShopifyHelper
) : CheckoutDataSourceInterface {

    /**
     * Returns null when the store has no cart for this id; like every query here, it is built
     * through performQueryWithCheckoutCountry.
     */
    override suspend fun fetchCheckout(checkoutId: String): Checkout? =
        shopifyHelper.performQuery(shopifyHelper.performQueryWithCheckoutCountry { root ->
            root.cart(ID(checkoutId)) { cartFields(it) }
        }).cart?.asCheckout()

    override suspend fun createCheckout(
        items: List<CartItem>,
        discountCodes: List<String>,
        note: String?,
        attributes: Map<String, String>?,
        countryCode: String?
    ): CheckoutResult {
        // Each line merges the item's fixed and mutable attributes, and on a shared key the
        // mutable value wins because Map plus keeps the right side. A null countryCode leaves the
        // buyer identity unset; otherwise the code must be a Storefront.CountryCode constant name
        // such as "US", or valueOf throws.
        val input = Storefront.CartInput()
            .setLines(items.map { item ->
                Storefront.CartLineInput(item.variant.id)
                    .setQuantity(item.count)
                    .setAttributes((item.attributes + item.mutableAttributes).asAttributeInputs())
            })
            .setDiscountCodes(discountCodes)
            .setNote(note)
            .setAttributes(attributes?.asAttributeInputs())
            .setBuyerIdentity(countryCode?.let { Storefront.CartBuyerIdentityInput().setCountryCode(Storefront.CountryCode.valueOf(it)) })
        // The store's warnings (e.g. fewer items than asked for in stock) go with the created cart
        val payload = mutatePayload({ it.cartCreate(input) { payload -> payloadFields(payload.warnings { w -> w.code().message() }) } }) { it.cartCreate }
        // Warnings are joined one per line, and a warning without a message adds an empty entry.
        // Two warnings give "first\nsecond"; no warnings give an empty string.
        return CheckoutResult(payload.cart.asCheckout(), payload.warnings.orEmpty().joinToString("\n") { it.message.orEmpty() })
    }

    /**
     * Like every update below, this selects payloadFields and leaves error checks and the
     * conversion to Checkout to mutate.
     */
    override suspend fun updateDiscountCodes(checkoutId: String, discountCodes: List<String>): Checkout =
        mutate({ it.cartDiscountCodesUpdate(ID(checkoutId), discountCodes, ::payloadFields) }) { it.cartDiscountCodesUpdate }

    override suspend fun updateGiftCardCodes(checkoutId: String, giftCardCodes: List<String>): Checkout =
        mutate({ it.cartGiftCardCodesUpdate(ID(checkoutId), giftCardCodes, ::payloadFields) }) { it.cartGiftCardCodesUpdate }

    override suspend fun updateBuyerIdentity(
        checkoutId: String,
        email: String?,
        phone: String?,
        customerAccessToken: String?,
        countryCode: String?
    ): Checkout {
        // The email, phone and token are passed to the input as given, nulls included. A country
        // code, when set, must name a Storefront.CountryCode constant, or valueOf throws.
        val buyerIdentity = Storefront.CartBuyerIdentityInput().setEmail(email).setPhone(phone)
            .setCustomerAccessToken(customerAccessToken)
            .setCountryCode(countryCode?.let { Storefront.CountryCode.valueOf(it) })
        return mutate({ it.cartBuyerIdentityUpdate(ID(checkoutId), buyerIdentity, ::payloadFields) }) { it.cartBuyerIdentityUpdate }
    }

    override suspend fun updateNote(checkoutId: String, note: String): Checkout =
        mutate({ it.cartNoteUpdate(ID(checkoutId), note, ::payloadFields) }) { it.cartNoteUpdate }

    override suspend fun updateAttributes(checkoutId: String, attributes: Map<String, String>): Checkout =
        mutate({ it.cartAttributesUpdate(ID(checkoutId), attributes.asAttributeInputs(), ::payloadFields) }) { it.cartAttributesUpdate }

    /**
     * Delegates to the helper; no cart fields are involved.
     */
    override suspend fun pollCheckoutQueue(): QueuePollResponseInfo = shopifyHelper.pollCheckoutQueue()

    /** Sends a cart mutation; its user errors are raised as a [UserException], else the updated cart is returned. */
    private suspend fun mutate(
        definition: (Storefront.MutationQuery) -> Unit,
        payload: (Storefront.Mutation) -> Storefront.CartPayload?
    ): Checkout = mutatePayload(definition, payload).cart.asCheckout()

    /**
     * Runs the mutation with the checkout country, then picks this operation's payload from the
     * response with the payload lambda, for example { it.cartCreate }.
     */
    private suspend fun mutatePayload(
        definition: (Storefront.MutationQuery) -> Unit,
        payload: (Storefront.Mutation) -> Storefront.CartPayload?
    ): Storefront.CartPayload {
        val result = payload(shopifyHelper.performMutation(shopifyHelper.performMutationWithCheckoutCountry { definition(it) }))
        // Only the first user error is raised, carrying its message and cart error code.
        result?.userErrors?.firstOrNull()?.let { throw UserException(it.message, cartErrorCode = it.code) }
        // A payload with no errors but no cart also throws, so callers can rely on the returned
        // payload having a cart.
        return result?.takeIf { it.cart != null } ?: throw UserException()
    }

    /**
     * Turns each map entry into an AttributeInput, in the map's iteration order.
     */
    private fun Map<String, String>.asAttributeInputs() = map { (key, value) -> Storefront.AttributeInput(key, value) }

    /**
     * The selection that every cart mutation requests: the cart through cartFields, plus each user
     * error's field, message and code, which mutatePayload reads.
     */
    private fun payloadFields(payload: Storefront.CartPayloadQuery) {
        payload.cart { cartFields(it) }.userErrors { it.field().message().code() }
    }

    /**
     * The fields that asCheckout can read. A field not selected here is absent from the response,
     * so any new Checkout field needs a matching selection.
     */
    private fun cartFields(cart: Storefront.CartQuery) {
        // Only the first LINES_LIMIT lines are requested, so a cart with more lines comes back
        // with just the first 250.
        cart.checkoutUrl()
            .note()
            .attributes { it.key().value() }
            .cost { cost ->
                cost.checkoutChargeAmount(::money).subtotalAmount(::money).totalAmount(::money)
                    .totalTaxAmount(::money).totalDutyAmount(::money)
            }
            .lines(LINES_LIMIT) { lines ->
                lines.edges { edge ->
                    edge.node { node ->
                        node.onCartLine { line ->
                            line.quantity()
                                .merchandise { merchandise ->
                                    merchandise.onProductVariant { variant ->
                                        variant.title().price(::money).compareAtPrice(::money)
                                            .image { it.url() }
                                            .product { it.title() }
                                    }
                                }
                                .attributes { it.key().value() }
                                .cost { it.totalAmount(::money).subtotalAmount(::money).compareAtAmountPerQuantity(::money) }
                                .discountAllocations(::discountAllocation)
                                .sellingPlanAllocation { allocation -> allocation.sellingPlan { } }
                        }
                    }
                }
            }
            .discountAllocations(::discountAllocation)
            .discountCodes { it.code().applicable() }
            .appliedGiftCards { it.lastCharacters().amountUsed(::money) }
    }

    /**
     * Used for both cart-level and line-level discounts. Each allocation gives its amount plus a
     * code for code discounts or a title for automatic and custom ones.
     */
    private fun discountAllocation(allocation: Storefront.CartDiscountAllocationQuery) {
        allocation.discountedAmount(::money)
            .onCartCodeDiscountAllocation { it.code() }
            .onCartAutomaticDiscountAllocation { it.title() }
            .onCartCustomDiscountAllocation { it.title() }
    }

    /**
     * Every money field is selected as its amount and currency code.
     */
    private fun money(money: Storefront.MoneyV2Query) {
        money.amount().currencyCode()
    }

    private companion object {
        /**
         * Upper bound on the cart lines fetched per query.
         */
        const val LINES_LIMIT = 250
    }
}
