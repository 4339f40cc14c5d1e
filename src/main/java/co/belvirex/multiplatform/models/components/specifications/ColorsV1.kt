package co.belvirex.multiplatform.models.components.specifications

import kotlinx.serialization.Serializable

/** Colours of the themes v1 specification. */
class ColorsV1 {

    /** The theme's v1 colours (hex strings), as the theme's `colorsV1` object gives them. */
    @Serializable
    data class ThemeColorsV1(
        val colorPrimary: String? = null,
        val colorSecondary: String? = null,
        val colorBackground: String? = null,
        val colorText: String? = null,
    )
}
