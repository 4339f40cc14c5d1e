/*
 * Builds a CartItem from a checkout line. It looks up the line's variant, takes the product from
 * that variant, and copies the quantity, custom attributes, discounts and prices. It returns null
 * when the line has no variant id, when the lookup finds nothing, or when the variant has no
 * product. A selling plan id on the line is passed to SetSellingPlanOnCartItemUseCase, which can
 * leave the item unchanged.
 */
package co.belvirex.app.utils.usecases.checkout

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.LineItem
import co.belvirex.app.utils.dataSources.shopify.variants.ShopifyVariantsDataSource
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase
import co.belvirex.datamodel.helpers.RawIdHelper

/** Turns a line of the Shopify cart into a cart item: its variant and product, count, attributes, discounts, cost, plan. */
class ConvertLineItemToCartItemUseCase(
    private val shopifyVariantsDataSource: ShopifyVariantsDataSource = ShopifyVariantsDataSource(),
    private val setSellingPlanOnCartItemUseCase: SetSellingPlanOnCartItemUseCase = SetSellingPlanOnCartItemUseCase(),
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository
) {
    /**
     * The default list is read from the repository again on every call that omits it. A caller
     * converting many lines can read it once and pass it in.
     */
    suspend operator fun invoke(
        lineItem: LineItem,
        favoriteVariantIds: List<String> = wishlistRepository.getAllFavoriteVariantIds()
    ): CartItem? {
        val variantRawId = lineItem.variantId ?: return null
        // The raw id is converted to a variant id for the lookup. Only the first result is used.
        val variant = shopifyVariantsDataSource.findVariantsById(listOf(RawIdHelper.toVariantId(variantRawId))).firstOrNull()
            ?: return null
        val product = variant.product ?: return null
        // A missing quantity becomes 1. An attribute whose value is null is dropped, so a key
        // paired with null does not appear in the map.
        return CartItem(
            product = product,
            variant = variant,
            count = lineItem.quantity ?: 1,
            customAttributes = lineItem.customAttributes.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
        ).apply {
            // This compares the raw variant id, not the converted one, so the favorites list has
            // to hold raw ids.
            isFavorited = favoriteVariantIds.contains(variantRawId)
            discounts = lineItem.discountAllocations
            costPrice = lineItem.totalPrice
            costCompareAtPrice = lineItem.compareAtPrice
            // Runs last, after the prices and discounts are set, and changes this same item in
            // place.
            lineItem.sellingPlanId?.let { setSellingPlanOnCartItemUseCase(this, it) }
        }
    }
}
