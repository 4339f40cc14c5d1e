package co.belvirex.app.utils.listeners

import co.belvirex.app.utils.pokos.ProductWithVariantId
import com.belvirex.tracker.events.ProductViewSource

/** Click on a product shown with a chosen variant. */
interface ProductWithVariantIdListener {
    fun onProductClicked(productWithVariantId: ProductWithVariantId, source: ProductViewSource)
}
