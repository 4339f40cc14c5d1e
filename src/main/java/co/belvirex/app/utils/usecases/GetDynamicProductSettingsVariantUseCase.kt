/*
 * Picks the product variant to preselect. It first looks for an available variant whose image alt
 * text matches the given tag. Otherwise, if asked for the lowest cost or if a compare-at-price
 * metafield exists, it takes the cheapest available variant; failing both, it returns null.
 */
package co.belvirex.app.utils.usecases

import co.belvirex.app.utils.extensions.shopify.getAvailableVariantsNotSorted
import co.belvirex.app.utils.extensions.shopify.getCurrencyPrice
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.commondomain.models.Metafield
import co.belvirex.utilities.extensions.kotlin.isNotNull

import com.shopify.buy3.Storefront

class GetDynamicProductSettingsVariantUseCase {

    /**
     * This is read once per instance, when the instance is built.
     */
    private val priceCompareAtMetafield: Metafield? = MetafieldRepository.getPriceCompareAtMetafield()

    operator fun invoke(
        product: Storefront.Product,
        imageTagVariantMetafield: String?,
        lowestCostVariantMetafield: Boolean
    ): Storefront.ProductVariant? {
        return when {
            imageTagVariantMetafield.isNullOrEmpty().not() -> {
                product.getAvailableVariantsNotSorted().firstOrNull {
                    // Both sides are trimmed, so a tag of " red " matches alt text "red".
                    it.image?.altText?.trim() == imageTagVariantMetafield?.trim()
                }
            }
            lowestCostVariantMetafield || priceCompareAtMetafield.isNotNull() -> {
                // On an equal price the earlier variant is kept, so a tie goes to the first in
                // list order; an empty list gives null.
                product.getAvailableVariantsNotSorted().reduceOrNull { a, b ->
                    if (a.getCurrencyPrice() > b.getCurrencyPrice()) b else a
                }
            }
            else -> {
                null
            }
        }
    }
}
