package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.Serializable

/**
 * Text shown before and after a price.
 */
@Serializable
data class PriceAnnotation(
    val prefix: String? = null,
    val suffix: String? = null,
)
