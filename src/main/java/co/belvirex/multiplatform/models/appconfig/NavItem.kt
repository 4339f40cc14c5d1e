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
        NAV_ITEM_CART
    }
}
