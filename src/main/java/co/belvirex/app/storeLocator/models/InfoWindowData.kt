package co.belvirex.app.storeLocator.models

/** What a store's map marker carries in its snippet (as JSON) for the info window. */
data class InfoWindowData(
    val address: String?,
    val isFavorited: Boolean
)
