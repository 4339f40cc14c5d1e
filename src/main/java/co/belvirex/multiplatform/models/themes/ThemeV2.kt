/*
 * Groups a theme's optional colour sets, typography and icons. The nested Icons and LoyaltyIcon
 * types are serializable, and the loyalty icon's source and hideOnCart flag sit inside a nested
 * data object.
 */
package co.belvirex.multiplatform.models.themes

import co.belvirex.multiplatform.models.appconfig.Image
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import kotlinx.serialization.Serializable

/** An app's theme from the platform's themes API: colours (v1 and v2), typography and icons. */
data class ThemeV2(
    val colorsV1: ColorsV1.ThemeColorsV1? = null,
    val colorsV2: ColorsV2? = null,
    val typography: Typography? = null,
    val icons: Icons? = null,
) {
    @Serializable
    data class Icons(
        val cart: Image? = null,
        val loyalty: LoyaltyIcon? = null,
    )

    @Serializable
    data class LoyaltyIcon(val data: Data? = null) {
        @Serializable
        data class Data(
            val source: String? = null,
            val hideOnCart: Boolean? = null,
        )
    }
}
