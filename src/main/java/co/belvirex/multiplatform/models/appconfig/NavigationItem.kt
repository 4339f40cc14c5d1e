/*
 * Describes one serializable navigation entry, with an optional title, image and destination that
 * are each null when absent.
 */
package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.Serializable

@Serializable
data class NavigationItem(
    val title: String? = null,
    val image: Image? = null,
    val destination: Destination? = null,
)
