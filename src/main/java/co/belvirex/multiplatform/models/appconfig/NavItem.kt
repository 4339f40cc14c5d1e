package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.Serializable

@Serializable
data class NavItem(
    val type: NavItemType? = null,
    val image: Image? = null,
    val destination: Destination? = null,
) {
    @Serializable
    enum class NavItemType {
        NAV_ITEM_ICON,
        NAV_ITEM_CART,
        NAV_ITEM_COUNTRY_PICKER
    }

    /** The title bar item this shows as (none for an item of no known type). */
    fun toNavItemConfig(): NavItemConfig? = when (type) {
        NavItemType.NAV_ITEM_ICON -> NavItemConfig.NavItemIcon(image, destination)
        NavItemType.NAV_ITEM_CART -> NavItemConfig.NavItemCart(image)
        NavItemType.NAV_ITEM_COUNTRY_PICKER -> NavItemConfig.NavItemCountryPicker
        null -> null
    }
}
