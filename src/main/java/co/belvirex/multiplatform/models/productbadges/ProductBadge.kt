package co.belvirex.multiplatform.models.productbadges

import co.belvirex.multiplatform.models.appconfig.Image
import co.belvirex.multiplatform.models.productbadges.enums.BadgeCornerRadius
import co.belvirex.multiplatform.models.productbadges.enums.HorizontalBadgePosition
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON lacking any key still decodes; missing tags and
 * excludeTags become empty lists, not null. The icon uses the JSON key "image".
 */
@Serializable
data class ProductBadge(
    /**
     * Unique identifier for the badge
     */
    val id: String? = null,

    /**
     * Horizontal position of the badge
     */
    val horizontalPosition: HorizontalBadgePosition? = null,

    /**
     * Rounded corners size for the badge
     */
    val cornerRadius: BadgeCornerRadius? = null,

    /**
     * Color of the text
     */
    val fontColor: String? = null,

    /**
     * Background color
     */
    val backgroundColor: String? = null,

    /**
     * List of tags for which this badge should be displayed.
     */
    val tags: List<String> = emptyList(),

    /**
     * List of tags for which this badge should be excluded.
     */
    val excludeTags: List<String> = emptyList(),

    /**
     * Optional text for the badge
     */
    val text: String? = null,

    /**
     * Optional icon for the badge
     */
    @SerialName("image")
    val badgeIcon: Image? = null,

) {
    /**
     * The empty companion object lets extensions be declared on ProductBadge.Companion and called
     * as ProductBadge.name.
     */
    companion object;
}
