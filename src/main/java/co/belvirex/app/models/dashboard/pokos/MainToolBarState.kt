/*
 * Toolbar state whose derived fields are fixed at construction from the route and title.
 */
package co.belvirex.app.models.dashboard.pokos

data class MainToolBarState(
    val route: String? = "home", val showLogout: Boolean = false, val title: String? = null
) {
    /**
     * Blank on home or with no title; route "cart" with title "Bag" shows "Bag".
     */
    val toolbarTitle: String = if (route == "home" || title == null) {
        ""
    } else {
        title
    }

    val showEndCart: Boolean = route == "home" || route == "collections"
}
