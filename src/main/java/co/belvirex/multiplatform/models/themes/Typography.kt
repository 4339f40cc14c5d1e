/*
 * Describes a theme's font setup as serializable data: a Typography holds an optional family,
 * which holds optional regular, medium and bold fonts. Each font gives a family, full name,
 * PostScript name, file extension and asset id. Every property defaults to null, so any key may be
 * missing from decoded input. The nested Schema objects supply the serialized key names.
 */
package co.belvirex.multiplatform.models.themes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Typography(
    @SerialName(Schema.FONT_FAMILY)
    val fontFamily: FontFamily? = null
) {
    @Serializable
    data class FontFamily(
        @SerialName(Schema.FONT_REGULAR)
        val regular: Font? = null,
        @SerialName(Schema.FONT_MEDIUM)
        val medium: Font? = null,
        @SerialName(Schema.FONT_BOLD)
        val bold: Font? = null
    ) {
        @Serializable
        data class Font(
            @SerialName(Typography.Schema.FONT_FAMILY)
            val fontFamily: String? = null,
            @SerialName(Schema.FULL_NAME)
            val fullName: String? = null,
            @SerialName(Schema.POST_SCRIPT_NAME)
            val postScriptName: String? = null,
            @SerialName(Schema.FILE_EXTENSION)
            val fileExtension: String? = null,
            @SerialName(Schema.FONT_ASSET_ID)
            val fontAssetId : String? = null
        ){
            object Schema {
                const val FULL_NAME = "fullName"
                const val POST_SCRIPT_NAME = "postScriptName"
                const val FILE_EXTENSION = "fileExtension"
                /**
                 * The serialized key ends in uppercase "ID", so it does not match the property
                 * name fontAssetId.
                 */
                const val FONT_ASSET_ID = "fontAssetID"
            }
        }
    }

    object Schema {
        const val FONT_FAMILY = "fontFamily"
        /**
         * The weight keys are uppercase, unlike the camelCase keys used elsewhere.
         */
        const val FONT_REGULAR = "FONT_REGULAR"
        const val FONT_MEDIUM = "FONT_MEDIUM"
        const val FONT_BOLD = "FONT_BOLD"
    }
}
