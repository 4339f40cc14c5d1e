/*
 * Holds the product for the quick-add dialog and emits the chosen product and variant once when
 * the user confirms. init stores the argument and finds the requested variant by comparing raw
 * ids. When that variant is not available for sale, init falls back to the product's first
 * available variant. onSelectClicked then pairs the stored product with the current
 * selectedVariant.
 */
package co.belvirex.app.cart.modules.quickaddfavoritetocart

import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductViewModel
import co.belvirex.app.utils.extensions.shopify.getFirstAvailableVariant
import co.belvirex.app.utils.extensions.shopify.getVariantsObjects
import co.belvirex.app.utils.extensions.shopify.isAvailableForSale
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.extensions.kotlin.generics.safeLet

class QuickAddFavoriteToCartViewModel(private val rawIdHelper: RawIdHelperInterface = RawIdHelper) : BaseQuickOpenProductViewModel() {
    private var productWithVariantId: ProductWithVariantId? = null
    val productWithVariantIdSelectedLiveEvent = SingleLiveEvent<ProductWithVariantId>()

    fun init(productWithVariantId: ProductWithVariantId) {
        this.productWithVariantId = productWithVariantId
        val variant = productWithVariantId.product.getVariantsObjects()?.find {
            rawIdHelper.rawId(it) == productWithVariantId.variantId
        }.let {
            if (it.isAvailableForSale()) {
                it
            } else {
                productWithVariantId.product.getFirstAvailableVariant()
            }
        }

        setupProduct(productWithVariantId.product)
        updateSelectedVariant(productWithVariantId.product, variant)
    }

    fun onSelectClicked() {
        // Emits only when init has stored a product and a variant is selected; otherwise the click
        // does nothing.
        safeLet(
            productWithVariantId?.product,
            selectedVariant
        ) { product, selectedVariant ->
            productWithVariantIdSelectedLiveEvent.value = ProductWithVariantId(
                product, rawIdHelper.rawId(selectedVariant)
            )
        }
    }
}
