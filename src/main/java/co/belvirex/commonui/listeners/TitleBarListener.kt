/*
 * Asks the host to set the end navigation item's icon from a NavItemConfig.
 */
package co.belvirex.commonui.listeners

import co.belvirex.multiplatform.models.appconfig.NavItemConfig

interface TitleBarListener {
    fun onSetEndNavItemIcon(navItemConfig: NavItemConfig)
}
