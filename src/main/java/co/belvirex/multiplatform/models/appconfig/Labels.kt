/*
 * Holds optional compare-at and price annotations, each null when missing.
 */
package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.Serializable

@Serializable
data class Labels(
    val compareAt: PriceAnnotation? = null,
    val price: PriceAnnotation? = null
)
