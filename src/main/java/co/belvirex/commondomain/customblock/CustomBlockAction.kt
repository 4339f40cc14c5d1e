/*
 * Models each action a custom block can request as a sealed hierarchy, so a `when` over
 * CustomBlockAction must handle every subtype or fall back to else. Payload fields are nullable or
 * defaulted, and many carry Gson @SerializedName keys that map them to JSON properties. Actions
 * with no payload are data objects, and the vault actions are grouped under their own nested
 * sealed class.
 */
package co.belvirex.commondomain.customblock

import co.belvirex.commondomain.navigation.GsonDestination
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

sealed class CustomBlockAction {
    /**
     * Declared in the class body, so it is not part of any subtype's generated equals, hashCode or
     * copy, except in CustomerIdentity, which redeclares it as a constructor parameter.
     */
    @SerializedName("messageId")
    open var messageId: String? = null

    // region Flow interaction
    data object WebBridgeReady: CustomBlockAction()
    data object ViewRendered : CustomBlockAction()
    data class ViewUpdated(
        val multiplier: Float?
    ) : CustomBlockAction()

    data object ScrollToTop : CustomBlockAction()
    data object ScrollToBottom : CustomBlockAction()

    // endregion

    // region Product interaction
    data class ProductOpen(
        val productId: String?,
        val variantId: String?,
        val isRelatedProduct: Boolean?
    ) : CustomBlockAction()

    // endregion

    // region Collection interaction
    data class CollectionOpen(
        val collectionId: String?
    ) : CustomBlockAction()

    // endregion

    // region Cart interaction

    data class CartAdd(
        val lineItems: List<CartItem>?
    ) : CustomBlockAction()

    data class CartRemove(
        val lineItems: List<CartItem>?
    ) : CustomBlockAction()

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor. An
     * instance built without arguments therefore starts with an empty list rather than null.
     */
    data class CartAttributes(
        @SerializedName("attributes")
        val attributes: List<CartAttribute> = listOf()
    ) : CustomBlockAction()

    data class CartAttribute(
        @SerializedName("key")
        val key: String? = null,
        @SerializedName("value")
        val value: String? = null
    )

    data class CartNote(
        @SerializedName("note")
        val note: String? = null
    ) : CustomBlockAction()

    data class ApplyDiscount(
        val discountCode: String?
    ) : CustomBlockAction()

    data object RemoveDiscounts : CustomBlockAction()

    // endregion

    data class OpenScreen(
        @SerializedName("destination")
        val gsonDestination: GsonDestination
    ) : CustomBlockAction()

    data class ToastOpen(
        val message: String?,
        val type: ToastOpenType?
    ) : CustomBlockAction()

    /**
     * The properties are kept as a raw JsonObject, so analytics properties of any shape pass
     * through without a fixed schema.
     */
    data class AnalyticsTrack(
        @SerializedName("analyticEvent")
        val event: String? = null,
        @SerializedName("analyticProperties")
        val properties: JsonObject? = null
    ) : CustomBlockAction()

    /**
     * messageId is required here, so two CustomerIdentity values with different messageIds are
     * unequal.
     */
    data class CustomerIdentity(
        override var messageId: String?,
    ) : CustomBlockAction()

    /**
     * The single defaulted parameter gives a no-argument constructor, so OpenAuthenticationFlow()
     * carries action "login". An explicit null passed in stays null.
     */
    data class OpenAuthenticationFlow(
        @SerializedName("action")
        val action: String? = "login"
    ) : CustomBlockAction()

    data class WishlistCreate(
        @SerializedName("name")
        val name: String? = null
    ) : CustomBlockAction()

    data object WishlistsGet : CustomBlockAction()

    /**
     * All three ids default to null, so a constructor call may leave out any of them.
     */
    data class WishlistItemAdd(
        @SerializedName("productId")
        val productId: String? = null,
        @SerializedName("variantId")
        val variantId: String? = null,
        @SerializedName("wishlistId")
        val wishlistId: String? = null
    ) : CustomBlockAction()

    data class WishlistItemRemove(
        @SerializedName("productId")
        val productId: String? = null,
        @SerializedName("variantId")
        val variantId: String? = null,
        @SerializedName("wishlistId")
        val wishlistId: String? = null
    ) : CustomBlockAction()

    /**
     * No subtype passes vaultKey to this constructor, so every instance built directly has
     * vaultKey set to null.
     */
    sealed class VaultInteraction(open val vaultKey: String? = null) : CustomBlockAction() {
        data class Initialize(
            @SerializedName("scope")
            val scope: String? = null
        ) : VaultInteraction()

        data class Set(
            @SerializedName("key")
            val key: String? = null,
            @SerializedName("value")
            val value: String? = null
        ) : VaultInteraction()

        data class Get(
            @SerializedName("key")
            val key: String? = null
        ) : VaultInteraction()

        // Keys and Clear take no key because they act on the whole vault, not on one entry.
        data object Keys : VaultInteraction()
        data object Clear : VaultInteraction()
        data class Observe(
            @SerializedName("key")
            val key: String? = null
        ) : VaultInteraction()

        data class Remove(
            @SerializedName("key")
            val key: String? = null
        ) : VaultInteraction()
    }
}
