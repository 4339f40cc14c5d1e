/*
 * Where an image banner leads: three fixed targets, or a route that carries a Destination.
 * fromString maps "collection", "webpage" and "static" to the objects; any other string, including
 * null, becomes a Route when route is non-null, and otherwise null.
 */
package co.belvirex.app.productdetailsmodels.models.blocks

import co.belvirex.multiplatform.models.appconfig.Destination

sealed class ImageBannerDestination {
    companion object {
        fun fromString(string: String?, route: Destination?): ImageBannerDestination? {
            return when(string) {
                "collection" -> Collection
                "webpage" -> WebPage
                "static" -> Static
                else -> route?.let { Route(it) }
            }
        }
    }
    object Collection : ImageBannerDestination()
    object WebPage : ImageBannerDestination()
    object Static : ImageBannerDestination()
    data class Route(val destination: Destination) : ImageBannerDestination()
}
