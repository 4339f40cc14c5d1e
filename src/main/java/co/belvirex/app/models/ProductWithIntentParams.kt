/*
 * Bundles a Storefront product with the source that opened it, plus an optional collection,
 * variant id and adapter position.
 */
package co.belvirex.app.models

import co.belvirex.commondomain.commerce.BelvirexCollection

import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.ProductViewSource
import com.belvirex.tracker.events.SearchType

data class ProductWithIntentParams(
    val product: Storefront.Product,
    val source: ProductViewSource,
    val collection: BelvirexCollection? = null,
    val variantRawId: String? = null,
    val adapterPosition: Int? = null
) {
    fun getSearchTypeFromProductSource(): SearchType {
        // Maps the four barcode and image search sources to their SearchType, so search_barcode
        // gives barcode, and every other source, including non-search ones, falls back to text.
        return when (source) {
            ProductViewSource.search_barcode -> SearchType.barcode
            ProductViewSource.search_image_shop_similar -> SearchType.image_shop_similar
            ProductViewSource.search_image_upload -> SearchType.image_upload
            ProductViewSource.search_image_select -> SearchType.image_select
            else -> SearchType.text
        }
    }
}
