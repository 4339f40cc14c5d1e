package co.belvirex.multiplatform.models.productbadges

import kotlinx.serialization.Serializable

/**
 * The badges of one page, by vertical position: over the top or bottom of the image, or below the fold.
 */
@Serializable
data class ProductBadgePage(
    val top: List<ProductBadge>? = null,
    val bottom: List<ProductBadge>? = null,
    val below: List<ProductBadge>? = null,
)
