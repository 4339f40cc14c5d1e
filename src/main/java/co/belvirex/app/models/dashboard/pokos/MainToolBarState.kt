package co.belvirex.app.models.dashboard.pokos

data class MainToolBarState(
    val currentRoute: String? = "home", val topEndLogoutVisible: Boolean = false, val topStartTitle: String? = null
) {
    val toolbarTitle: String = if (currentRoute == "home" || topStartTitle == null) {
        ""
    } else {
        topStartTitle
    }

    val showEndCart: Boolean = currentRoute == "home" || currentRoute == "collections"
}
