/*
 * Serializable badge corner size: NONE, SMALL or LARGE.
 */
package co.belvirex.multiplatform.models.productbadges.enums

import kotlinx.serialization.Serializable

@Serializable
enum class BadgeCornerRadius {
    NONE,
    SMALL,
    LARGE
}
