/*
 * Declares every call that the product page's blocks make back into their host screen, which
 * ProductDetailsActivity implements. The screen handles some calls itself (navigation, sharing,
 * toasts and scrolling). It hands others on to ProductDetailsViewModel, such as onStateChanged,
 * addToCart and onPostReview.
 */
package co.belvirex.app.productdetails.modules.details

import co.belvirex.app.productdetails.utils.sealeds.PDPAction
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CollectionViewSource
import co.belvirex.app.models.Review
import com.belvirex.tracker.events.ProductViewSource

/** What the product page's blocks tell the page. */
interface PDPStateListener {
    fun onCountdownTimerFinished()
    /**
     * With newActivity false, ProductDetailsActivity finishes itself after opening the product, so
     * the new page takes this one's place.
     */
    fun openProductFromId(productId: String, variantId: String?, source: ProductViewSource, newActivity: Boolean)

    // The custom block's actions
    fun onStateChanged(action: PDPAction)
    fun addToCartFromCustomBlock(cartItems: List<CustomBlockCartItem>, source: CartAddSource)
    fun removeCartItemsFromCustomBlock(cartItems: List<CustomBlockCartItem>, source: CartUpdateSource)
    fun showToast(message: String, messageType: ToastType)
    fun openProductsListActivity(source: CollectionViewSource, collectionId: String)
    fun applyDiscount(discountCode: String)
    fun removeDiscounts()
    /**
     * position is the block's adapter position; the host scrolls only if that block's view is
     * currently laid out.
     */
    fun scrollToTop(position: Int)
    fun scrollToBottom(position: Int)
    fun onPostReview(review: Review)
    fun openProductFromHandle(productHandle: String, source: ProductViewSource)

    // The native blocks' taps
    fun addToCart()
    fun notifyWhenAvailable()
    fun checkoutWithShopPay()
    fun share(message: String)
    fun openWebPage(title: String?, url: String)
    fun openDescription(title: String?, description: String)
    fun openUGC(productRawId: String?)
}
