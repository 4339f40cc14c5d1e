/*
 * Models navigation settings for serialization: a list of navigation items plus side menu and tab
 * display options.
 */
package co.belvirex.multiplatform.models.appconfig

import co.belvirex.multiplatform.serialization.ImmutableListSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input may omit any key.
 */
@Serializable
data class NavigationData(
    @Serializable(with = ImmutableListSerializer::class)
    val items: ImmutableList<NavigationItem>? = null,
    val sideMenuBackgroundImage: Image? = null,
    val showTabTitles: Boolean? = null,
    val showMenuIcons: Boolean? = null
)
