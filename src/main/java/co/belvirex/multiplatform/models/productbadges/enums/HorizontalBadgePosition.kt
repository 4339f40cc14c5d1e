/*
 * Serializable horizontal side for a badge: LEFT or RIGHT.
 */
package co.belvirex.multiplatform.models.productbadges.enums

import kotlinx.serialization.Serializable

@Serializable
enum class HorizontalBadgePosition {
    LEFT,
    RIGHT
}
