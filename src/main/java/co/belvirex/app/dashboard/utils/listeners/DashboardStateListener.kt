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
     * @param block The state requiring parent action
     */
    fun onStateChanged(block: DashboardAction)

    /**
     * Prepares the user for the expected result of the product using the provided [productRawId] and [type]
     * @param productRawId String that indicates item's product identifier
     * @param variantRawId String that indicates the variant identifier
     * @param type The navigation path the user followed to view this product
     */
    fun openProduct(productRawId: String, variantRawId: String?, type: ProductViewSource)

    /**
     * Prepares the user for the expected result of the collection using the provided [collectionId]
     * @param collectionId String that indicates the collection identifier to navigate to
     */
    fun openCollection(collectionId: String)

    /**
     * Shows a toast with the provided [message] text
     * @param message The text of the toast to display to the user
     */
    fun showToast(message: String, messageType: ToastType)

    /**
     * Removes any active discounts
     */
    fun removeDiscounts()

    /**
     * Applies the [discountCode] specified
     */
    fun applyDiscount(discountCode: String)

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
     * Scrolls to the top of the block at position [position]
     * @param position Value that indicates the block position to scroll to top
     */
    fun scrollToTop(position: Int)

    /**
     * Scrolls to the bottom of the block at position [position]
     * @param position Value that indicates the block position to scroll to bottom
     */
    fun scrollToBottom(position: Int)

}
