package co.belvirex.commondomain.interfaces

import android.content.Context
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.pokos.customblock.CustomBlockCustomerIdentity
import co.belvirex.multiplatform.models.appconfig.Destination

/**
 * Interface defining various custom block actions.
 */
interface CustomBlockActionListener :
    WebbridgeVaultActions,
    WishlistActionsInterface, AnalyticsActionsInterface {

    /**
     * Notifies the host app that a custom block has scrolled to the top.
     */
    fun onScrollToTop()

    /**
     * Notifies the host app that a custom block has scrolled to the bottom.
     */
    fun onScrollToBottom()

    /**
     * Notifies the host app about a change in the current multiplier of the custom block.
     *
     * @param blockId The unique identifier of the custom block.
     * @param multiplier The new multiplier value.
     */
    fun onMultiplier(blockId: String, multiplier: Float)

    /**
     * Notifies the host app of a change in the loading state of a custom block.
     *
     * @param blockId The unique identifier of the custom block.
     * @param loading The loading state.
     */
    fun onLoading(blockId: String, loading: Boolean)

    /**
     * Instructs the host app to display a toast message.
     *
     * @param blockId The unique identifier of the custom block.
     * @param message The message to display in the app.
     * @param messageType The type of toast message.
     */
    fun onToast(blockId: String, message: String, messageType: ToastType)

    /**
     * Instructs the host app to add items to the cart.
     *
     * @param blockId The unique identifier of the custom block.
     * @param cartItems The list of items to add.
     */
    fun onAddCartItems(blockId: String, cartItems: List<CustomBlockCartItem>)

    /**
     * Instructs the host app to remove items from the cart.
     *
     * @param blockId The unique identifier of the custom block.
     * @param cartItems The list of items to remove.
     */
    fun onRemoveCartItems(blockId: String, cartItems: List<CustomBlockCartItem>)

    /**
     * Instructs the host app to update the note on the user's cart.
     *
     * @param blockId The unique identifier of the custom block.
     * @param note The new note for the cart.
     */
    suspend fun onUpdateCartNote(blockId: String, note: String)

    /**
     * Instructs the host app to update attributes on the user's cart.
     *
     * @param blockId The unique identifier of the custom block.
     * @param attributes The list of attributes to update.
     */
    suspend fun onUpdateCartAttributes(blockId: String, attributes: List<Pair<String, String>>)

    /**
     * Instructs the host app to apply a discount code to the user's cart.
     *
     * @param blockId The unique identifier of the custom block.
     * @param discountCode The discount code string.
     */
    fun onApplyDiscount(blockId: String, discountCode: String)

    /**
     * Instructs the host app to remove discounts from the user's cart.
     *
     * @param blockId The unique identifier of the custom block.
     */
    fun onRemoveDiscounts(blockId: String)

    /**
     * Notifies the host app a product has been clicked in a custom block.
     *
     * @param blockId The unique identifier of the custom block.
     * @param productRawId The raw identifier of the product.
     * @param variantRawId The raw identifier of the selected variant.
     * @param newActivity Flag indicating whether the product should open in a new activity.
     */
    fun onProductOpen(
        blockId: String,
        productRawId: String,
        variantRawId: String,
        newActivity: Boolean
    )

    /**
     * Notifies the host app a collection has been clicked in a custom block.
     *
     * @param blockId The unique identifier of the custom block.
     * @param collectionRawId The raw identifier of the collection.
     */
    fun onCollectionOpen(blockId: String, collectionRawId: String)

    /**
     * Notifies the host app to open a screen in a custom block.
     *
     * @param context The context.
     * @param destination The destination the user is being navigated to
     */
    fun onOpenScreen(context: Context, destination: Destination)

    /**
     * Triggers an authentication flow in the host app.
     *
     * @param isCreate Indicates whether an account should be created if it doesn't exist.
     * @param callback A callback function that receives a boolean indicating the success of the operation.
     */
    suspend fun openAuthenticationFlow(isCreate: Boolean, callback: (success: Boolean) -> Unit)

    /**
     * Retrieves identity details of the customer from the host app.
     *
     * @return The customer's identity as a [CustomBlockCustomerIdentity] object.
     */
    suspend fun onCustomerIdentity(): CustomBlockCustomerIdentity

}
