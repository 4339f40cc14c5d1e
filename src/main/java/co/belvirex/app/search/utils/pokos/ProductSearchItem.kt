/*
 * Bundles a Storefront product, its title as Spanned text with the search term highlighted, and
 * its view source.
 */
package co.belvirex.app.search.utils.pokos

import android.text.Spanned

import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.ProductViewSource

data class ProductSearchItem (
    val product: Storefront.Product,
    val titleWithSearchTermHighlighted: Spanned,
    val source: ProductViewSource
)
