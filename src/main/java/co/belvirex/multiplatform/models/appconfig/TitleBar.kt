/*
 * Serializable title bar layout: item lists for the start and end and one centre item, all
 * optional.
 */
package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.Serializable

@Serializable
data class TitleBar(
    val data: TitleBarData? = null,
) {
    @Serializable
    data class TitleBarData(
        val start: List<NavItem>? = null,
        val center: NavItem? = null,
        val end: List<NavItem>? = null,
    )
}
