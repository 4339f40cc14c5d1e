/*
 * Serializable image entry; every constructor field defaults to null when absent.
 */
package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val type: ImageType? = null,
    val url: String? = null,
    val alt: String? = null,
    val multiplier: Int? = null
) {
    /**
     * Declared outside the constructor, so equals and copy ignore it.
     */
    var defaultIcon: Int? = null

    @Serializable
    enum class ImageType {
        INTERNAL,
        WEB
    }
}
