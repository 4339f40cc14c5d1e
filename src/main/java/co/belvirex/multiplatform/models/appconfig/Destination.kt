/*
 * Serializable link target: an INTERNAL or WEB type with a URL, both optional.
 */
package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.Serializable

@Serializable
data class Destination(
    val type: Type? = null,
    val url: String? = null,
) {
    @Serializable
    enum class Type {
        INTERNAL,
        WEB
    }
}
