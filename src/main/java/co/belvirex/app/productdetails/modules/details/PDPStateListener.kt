package co.belvirex.app.productdetails.modules.details

import com.belvirex.tracker.events.ProductViewSource

/** What the product page's blocks tell the page. */
interface PDPStateListener {
    fun onCountdownTimerFinished()
    fun openProductFromId(productId: String, variantId: String?, source: ProductViewSource, newActivity: Boolean)
    fun openProductFromHandle(productHandle: String, source: ProductViewSource)
}
