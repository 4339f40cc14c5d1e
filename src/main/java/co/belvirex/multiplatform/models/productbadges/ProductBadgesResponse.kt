/*
 * Serializable product badges response; a missing badges key decodes to null.
 */
package co.belvirex.multiplatform.models.productbadges

import kotlinx.serialization.Serializable

@Serializable
data class ProductBadgesResponse(
    val badges: AllProductBadges? = null,
)
