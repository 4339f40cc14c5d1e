/*
 * Models where a tapped dashboard block leads (nowhere, a collection, a product, a webpage or an
 * app route) and reduces each case to one source string.
 */
package co.belvirex.app.dashboard.utils.sealeds

import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.utils.DestinationProcessor
import co.belvirex.multiplatform.models.appconfig.Destination

sealed class DashboardBlockDestination {
    object Static: DashboardBlockDestination()
    data class Collection(val collection: BelvirexCollection) : DashboardBlockDestination()
    data class Product(val productId: String): DashboardBlockDestination()
    data class Webpage(val url: String): DashboardBlockDestination()
    data class Route(val destination: Destination): DashboardBlockDestination()

    /**
     * Static and a Route whose processor returns null both give an empty string, so callers cannot
     * tell them apart.
     */
    fun destinationSource(): String {
        return when (this) {
            is Collection -> this.collection.id
            is Product -> this.productId
            is Webpage -> this.url
            is Route -> DestinationProcessor(this.destination).toRoute() ?: ""
            Static -> ""
        }
    }
}
