/*
 * Builds the cart snapshot that custom blocks read. It takes the current products, discounted
 * subtotal and currency from the cart repository, and merges discount codes from pending discounts
 * and from checkout. The note and attributes come from checkout, with saved preferences as the
 * fallback. Each product line goes through buildCartItem, which uses buildSellingPlanId for
 * subscription lines. Items are null while the products LiveData holds no value.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableCart
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableCartItem
import co.belvirex.commondomain.pokos.customblock.LineItemDiscounts
import co.belvirex.datamodel.helpers.RawIdHelper

class GetCartUseCase(
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val belvirexBaseApplication: BelvirexBaseApplication = BelvirexBaseApplication.getInstance(),
    private val pendingDiscountsRepository: PendingDiscountsRepositoryInterface =
        belvirexBaseApplication.repositoryComponent.pendingDiscountsRepository,
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
) {
    suspend operator fun invoke(): CustomBlockVariableCart {
        // The LiveData value is read directly, so it is null until the repository has posted
        // products, and then cartItems is null rather than an empty list.
        val products = cartRepository.productsLiveData.value

        val subTotal = cartRepository.getDiscountSubtotal()
        // The cart's own currency wins, and the globally selected currency is used only when the
        // cart reports none.
        val currency = cartRepository.currency() ?: MultiCurrencyRepository.getCurrentSelectedCurrency()

        val cartItems = products?.map(::buildCartItem)

        // Managed codes come first, and distinct keeps the first occurrence of each code. For
        // example, managed [A, B] and applied [B, C] give [A, B, C].
        val managedCodes = pendingDiscountsRepository.get().toList()
        val unmanagedCodes = checkoutRepository.getAppliedDiscounts().mapNotNull { it.code }
        val codes = (managedCodes + unmanagedCodes).distinct()

        // Only a null checkout note falls back to the stored cart note, so an empty checkout note
        // still wins.
        val checkoutNote = checkoutRepository.getCheckoutNote() ?: preferencesHelper.getCartNote()

        // The preferences attributes are used only when checkout returns null, and if both are
        // null, attributes stays null.
        val customAttributes = (
            checkoutRepository.getCheckoutAttributes()
                ?: preferencesHelper.getCartCustomAttributes()
            )?.map { (key, value) -> CustomBlockVariableCart.Attribute(key, value) }

        return CustomBlockVariableCart(
            subtotal = subTotal,
            currency = currency,
            items = cartItems,
            discounts = codes,
            note = checkoutNote,
            attributes = customAttributes
        )
    }

    /**
     * Maps one cart line into the custom block item, flattening product and variant to raw ids.
     */
    private fun buildCartItem(cartItem: CartItem): CustomBlockVariableCartItem {
        return CustomBlockVariableCartItem(
            quantity = cartItem.count,
            productId = RawIdHelper.rawId(cartItem.product),
            variantId = RawIdHelper.rawId(cartItem.variant),
            sellingPlanId = buildSellingPlanId(cartItem.subscriptionProduct)
                ?.let(RawIdHelper::toRawSellingPlanId),
            attributes = cartItem.attributes + cartItem.mutableAttributes,
            discounts = if (checkoutRepository.isShopifyCartDataSource) cartItem.discounts.map {
                LineItemDiscounts(
                    type = when {
                        it is Discount.CodeDiscount -> "code"
                        it is Discount.AutomaticDiscount && !it.custom -> "automatic"
                        else -> "custom"
                    },
                    title = if (it is Discount.AutomaticDiscount) it.code else null,
                    code = if (it is Discount.CodeDiscount) it.code else null,
                    amount = it.value
                )
            } else {
                null
            }
        )
    }

    /**
     * Only a ShopifySubscriptionProduct carries a selling plan id. Null or any other subtype
     * yields null, which leaves sellingPlanId null on the item.
     */
    private fun buildSellingPlanId(subscriptionProduct: SubscriptionProduct?): String? {
        return when (subscriptionProduct) {
            is ShopifySubscriptionProduct -> subscriptionProduct.selectedSellingPlanId
            else -> null
        }
    }
}
