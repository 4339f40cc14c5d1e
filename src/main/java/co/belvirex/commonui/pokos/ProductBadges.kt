/*
 * Bundles up to three optional badge slots and derives, once at construction, the non-null badges
 * and their tracker positions.
 */
package co.belvirex.commonui.pokos

import co.belvirex.multiplatform.models.productbadges.ProductBadge
import com.belvirex.tracker.events.ProductBadgePosition
import java.util.Locale

data class ProductBadges(
    val top: ProductBadge? = null,
    val bottom: ProductBadge? = null,
    val below: ProductBadge? = null
) {

    /**
     * Keeps top, bottom, below order and skips null slots.
     */
    val allBadges: List<ProductBadge> = listOfNotNull(top, bottom, below)

    val positions: List<ProductBadgePosition> =
        listOf(
            "top" to top,
            "bottom" to bottom,
            "below" to below
        ).mapNotNull { (verticalPosition, badge) -> getPosition(verticalPosition, badge) }

    private fun getPosition(verticalPosition: String, badge: ProductBadge?): ProductBadgePosition? {
        return if (badge == null) null else {
            try {
                // Joins slot and horizontalPosition, e.g. "top" and LEFT give "top_left"; a name
                // with no matching constant throws, which becomes null so that badge is dropped.
                ProductBadgePosition.valueOf("${verticalPosition}_${badge.horizontalPosition}".lowercase(Locale.getDefault()))
            } catch (e: Exception) {
                null
            }
        }
    }
}
