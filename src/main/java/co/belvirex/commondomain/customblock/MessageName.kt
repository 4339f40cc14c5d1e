/*
 * Lists the message names a custom block can post. Gson reads each name from its wire string, and
 * each name is paired with the CustomBlockAction class that describes its data payload.
 */
package co.belvirex.commondomain.customblock

import com.google.gson.annotations.SerializedName

import java.lang.reflect.Type

/**
 * dataType holds each payload class as a java.lang.reflect.Type, so it can be passed to Gson's
 * fromJson overloads that take a Type. Gson reads an enum by the SerializedName value and returns
 * null for an unmatched string, which fits the nullable name in PostMessage.
 */
enum class MessageName(val dataType: Type) {
    /**
     * Wire names follow an area/verb pattern and must match exactly, case included. For example,
     * "webbridge/ready" maps to WebBridgeReady.
     */
    @SerializedName("webbridge/ready")
    WebBridgeReady(CustomBlockAction.WebBridgeReady::class.java),

    @SerializedName("view/rendered")
    ViewRendered(CustomBlockAction.ViewRendered::class.java),

    @SerializedName("view/updated")
    ViewUpdated(CustomBlockAction.ViewUpdated::class.java),

    @SerializedName("product/open")
    ProductOpen(CustomBlockAction.ProductOpen::class.java),

    /**
     * The constant is CartAddItems but its payload class is CartAdd. Renaming either one leaves
     * the wire string "cart/add" unchanged.
     */
    @SerializedName("cart/add")
    CartAddItems(CustomBlockAction.CartAdd::class.java),

    @SerializedName("cart/remove")
    CartRemoveItems(CustomBlockAction.CartRemove::class.java),

    @SerializedName("collection/open")
    CollectionOpen(CustomBlockAction.CollectionOpen::class.java),

    @SerializedName("app/toast")
    ToastOpen(CustomBlockAction.ToastOpen::class.java),

    @SerializedName("discount/apply")
    ApplyDiscount(CustomBlockAction.ApplyDiscount::class.java),

    /**
     * The multi-segment "discount/remove/all" is still one whole string to Gson, not a path it
     * splits.
     */
    @SerializedName("discount/remove/all")
    RemoveDiscounts(CustomBlockAction.RemoveDiscounts::class.java),

    @SerializedName("customer/identity")
    CustomerIdentity(CustomBlockAction.CustomerIdentity::class.java),

    @SerializedName("screen/open")
    OpenScreen(CustomBlockAction.OpenScreen::class.java),

    @SerializedName("view/scrollToBlockTop")
    ScrollToTop(CustomBlockAction.ScrollToTop::class.java),

    @SerializedName("view/scrollToBlockBottom")
    ScrollToBottom(CustomBlockAction.ScrollToBottom::class.java),

    @SerializedName("cart/updateNote")
    CartNotes(CustomBlockAction.CartNote::class.java),

    @SerializedName("cart/updateAttributes")
    CartAttributes(CustomBlockAction.CartAttributes::class.java),

    /**
     * The seven vault names map to subclasses nested under VaultInteraction rather than to direct
     * CustomBlockAction classes.
     */
    @SerializedName("vault/clear")
    VaultClear(CustomBlockAction.VaultInteraction.Clear::class.java),

    @SerializedName("vault/get")
    VaultGet(CustomBlockAction.VaultInteraction.Get::class.java),

    @SerializedName("vault/initialize")
    VaultInitialize(CustomBlockAction.VaultInteraction.Initialize::class.java),

    @SerializedName("vault/keys")
    VaultKeys(CustomBlockAction.VaultInteraction.Keys::class.java),

    @SerializedName("vault/observe")
    VaultObserve(CustomBlockAction.VaultInteraction.Observe::class.java),

    @SerializedName("vault/remove")
    VaultRemove(CustomBlockAction.VaultInteraction.Remove::class.java),

    @SerializedName("vault/set")
    VaultSet(CustomBlockAction.VaultInteraction.Set::class.java),

    /**
     * This name is plural ("wishlists/get"), while the three wishlist names below use the singular
     * "wishlist/" prefix.
     */
    @SerializedName("wishlists/get")
    WishlistsGet(CustomBlockAction.WishlistsGet::class.java),

    @SerializedName("wishlist/create")
    WishlistCreate(CustomBlockAction.WishlistCreate::class.java),

    @SerializedName("wishlist/item/add")
    WishlistItemAdd(CustomBlockAction.WishlistItemAdd::class.java),

    @SerializedName("wishlist/item/remove")
    WishlistItemRemove(CustomBlockAction.WishlistItemRemove::class.java),

    @SerializedName("authentication/open")
    OpenAuthenticationFlow(CustomBlockAction.OpenAuthenticationFlow::class.java),

    @SerializedName("analytics/track")
    AnalyticsTrack(CustomBlockAction.AnalyticsTrack::class.java)
}
