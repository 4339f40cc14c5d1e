package co.belvirex.app.utils.listeners

import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.multiplatform.models.appconfig.Destination
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource

/**
 * Clicks on the items of a list or block: a product, a collection, a web page or a route.
 * Screens that only list products handle the product click.
 */
interface ItemsClickListener {
    fun onProductClicked(productWithIntentParams: ProductWithIntentParams)

    fun onBlockWithProductClicked(productId: String?, source: ProductViewSource) = Unit

    fun onCollectionClicked(collection: BelvirexCollection, viewSource: CollectionViewSource) = Unit

    fun onWebPageClick(url: String) = Unit

    fun onRouteClicked(destination: Destination) = Unit
}
