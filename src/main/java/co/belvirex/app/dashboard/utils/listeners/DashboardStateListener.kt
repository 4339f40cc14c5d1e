package co.belvirex.app.dashboard.utils.listeners

import co.belvirex.app.dashboard.utils.sealeds.DashboardAction
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import com.belvirex.tracker.events.ProductViewSource

/**
 * Allows communication of events between the dashboard and fragment
 */
interface DashboardStateListener {

    /**
     * Provides intent to fragment listeners in order for them to communicate their actions
     * to parent activity.
     * @param action The state requiring parent action
     */
    fun onStateChanged(action: DashboardAction)

    /**
     * Prepares the user for the expected result of the product using the provided [productRawId] and [source]
     * @param productRawId String that indicates item's product identifier
     * @param variantRawId String that indicates the variant identifier
     * @param source The navigation path the user followed to view this product
     */
    fun openProduct(productRawId: String, variantRawId: String, source: ProductViewSource)

    /**
     * Prepares the user for the expected result of the collection using the provided [collectionRawId]
     * @param collectionRawId String that indicates the collection identifier to navigate to
     */
    fun openCollection(collectionRawId: String)

    /**
     * Shows a toast with the provided [toast] text
     * @param toast The text of the toast to display to the user
     */
    fun showToast(toast: String, toastType: ToastType)

    /**
     * Removes any active discounts
     */
    fun removeDiscounts()

    /**
     * Applies the [discount] specified
     */
    fun applyDiscount(discount: String)

    /**
     * Adds all provided [items] to the cart
     * @param items Items to add to the cart
     */
    fun addToCart(items: List<CustomBlockCartItem>)

    /**
     * Removes all provided [items] from the cart
     * @param items Items to remove from the cart
     */
    fun removeFromCart(items: List<CustomBlockCartItem>)

    /**
     * Scrolls to the top of the block at position [blockPosition]
     * @param blockPosition Value that indicates the block position to scroll to top
     */
    fun scrollToTop(blockPosition: Int)

    /**
     * Scrolls to the bottom of the block at position [blockPosition]
     * @param blockPosition Value that indicates the block position to scroll to bottom
     */
    fun scrollToBottom(blockPosition: Int)

}
