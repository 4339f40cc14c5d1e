package co.belvirex.multiplatform.models.appconfig

/**
 * A title bar or menu item as the UI shows it, built from a [NavItem].
 */
sealed class NavItemConfig {
    data class NavItemIcon(val image: Image?, val destination: Destination?) : NavItemConfig()

    data class NavItemCart(val image: Image?) : NavItemConfig()

    data object NavItemCountryPicker : NavItemConfig()

    data class NavItemTitleBarCenter(val image: Image? = null) : NavItemConfig()
}
