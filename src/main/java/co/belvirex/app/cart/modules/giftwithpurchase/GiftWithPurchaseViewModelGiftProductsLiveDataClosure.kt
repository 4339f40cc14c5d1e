/*
 * Returns copies of the gift products in which only the entries whose id equals the selected gift
 * id are marked selected, or null when the list is null.
 */
package co.belvirex.app.cart.modules.giftwithpurchase

import co.belvirex.app.cart.utils.pokos.GiftProductItem

internal object GiftWithPurchaseViewModelGiftProductsLiveDataClosure : (List<GiftProductItem>?, String?) -> List<GiftProductItem>? {
    override fun invoke(products: List<GiftProductItem>?, selectedGiftId: String?): List<GiftProductItem>? {
        return products?.map { product: GiftProductItem -> product.copy(selected = product.id == selectedGiftId) }
    }
}
