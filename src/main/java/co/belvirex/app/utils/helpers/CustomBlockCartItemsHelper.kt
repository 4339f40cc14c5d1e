/*
 * Builds cart items from a custom block's items with one variant lookup for all items. It then
 * attaches a selling plan where the item names one. The result is all-or-nothing: any item that
 * cannot be matched fails the whole conversion.
 */
package co.belvirex.app.utils.helpers

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.dataSources.shopify.variants.ShopifyVariantsDataSource
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.datamodel.helpers.RawIdHelper

/** Turns the cart items a custom block sends (raw variant ids, quantities, attributes, plans) into cart items. */
class CustomBlockCartItemsHelper(
    private val shopifyVariantsDataSource: ShopifyVariantsDataSource = ShopifyVariantsDataSource(),
    private val setSellingPlanOnCartItemUseCase: SetSellingPlanOnCartItemUseCase = SetSellingPlanOnCartItemUseCase()
) {
    suspend fun toCartItems(items: List<CustomBlockCartItem>): List<CartItem> {
        // Raw variant ids are turned into full variant ids for a single batched lookup; items
        // sharing a variant all match the same result.
        val variants = shopifyVariantsDataSource.findVariantsById(items.map { RawIdHelper.toVariantId(it.variantRawId) })
        return items.map { item ->
            val variant = variants.find { RawIdHelper.rawId(it) == item.variantRawId } ?: throw UserException()
            CartItem(
                product = variant.product ?: throw UserException(),
                variant = variant,
                count = item.quantity,
                customAttributes = item.attributes.associate { it.key to it.value }
            ).apply {
                // A blank selling-plan id leaves the item without a plan; otherwise the raw id is
                // turned into a full plan id and set on the built item.
                item.sellingPlanRawId.takeIf { it.isNotBlank() }?.let { setSellingPlanOnCartItemUseCase(this, RawIdHelper.toSellingPlanId(it)) }
            }
        }
    }
}
