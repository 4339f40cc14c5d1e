/*
 * Groups the optional cart add and update tracking details with collection, badge and cart
 * identifiers into one value, and every field defaults to null.
 */
package co.belvirex.app.models

import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commonui.pokos.ProductBadges

import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartAddType
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType

data class CartAnalyticsParams(
    val cartAddSource: CartAddSource? = null,
    val cartAddType: CartAddType? = null,
    val cartUpdateSource: CartUpdateSource? = null,
    val cartUpdateType: CartUpdateType? = null,
    val collection: BelvirexCollection? = null,
    val collectionRawId: String? = collection?.id,
    val collectionTitle: String? = collection?.displayTitle,
    val productBadges: ProductBadges? = null,
    val cartId: String? = null,
)
