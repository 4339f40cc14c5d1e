/*
 * Title bar state with start, center and end slots plus theme colors, all nullable and defaulting
 * to null.
 */
package co.belvirex.commonuicompose.state

import co.belvirex.commondomain.interfaces.ThemeV2ColorsInterface
import co.belvirex.multiplatform.models.appconfig.NavItemConfig

/**
 * Center only accepts the NavItemTitleBarCenter subtype, while start and end accept any
 * NavItemConfig.
 */
data class TitleBarUIState(
    val start: NavItemConfig? = null,
    val center: NavItemConfig.NavItemTitleBarCenter? = null,
    val end: NavItemConfig? = null,
    val themeV2Colors: ThemeV2ColorsInterface? = null,
)
