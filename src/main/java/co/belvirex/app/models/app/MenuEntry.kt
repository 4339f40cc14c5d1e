/*
 * Wraps a Screen as a menu item and works out its MenuDestination once, when the entry is built.
 * It then maps that destination to the ViewType used to show the entry. Screens without a special
 * destination category fall back to a lookup by their destination string.
 */
package co.belvirex.app.models.app

import co.belvirex.app.R
import co.belvirex.app.utils.enums.MenuDestination
import co.belvirex.app.utils.enums.ViewType
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.commonuicompose.ui.Screen

/**
 * Menu item wrapping a [Screen].
 */
data class MenuEntry(val screen: Screen) {

    val menuDestination = MenuDestination.fromScreen(screen)

    fun getViewType(): ViewType {
        // Destination categories are checked before destination names, so only the final branch
        // reads screen.destination: "cart" gives CART, and any unknown string gives FRAGMENT.
        if (menuDestination == MenuDestination.WEB_PAGE) {
            // Webpages
            return ViewType.WEBVIEW
        } else if (menuDestination == MenuDestination.COLLECTION) {
            return ViewType.COLLECTION
        } else if (menuDestination == MenuDestination.ACTIVITY_DESTINATION) {
            return ViewType.ACTIVITY_DESTINATION
        } else {
            // Screens picked by their destination name.
            return when (screen.destination) {
                "sms-optin" -> ViewType.SMS_OPTIN
                "cart" -> ViewType.CART
                "wishlists" -> ViewType.WISH_LIST
                "contact-sharing" -> ViewType.REFERRAL
                else -> ViewType.FRAGMENT
            }
        }
    }

    /**
     * Builds a fresh account entry that does not depend on this instance's screen; each call
     * creates a new object.
     */
    fun getMyAccountEntry() = MenuEntry(
        Screen(
            ResourceRepository.getString(R.string.account_title),
            "account",
            null,
            R.string.account_title
        )
    )
}
