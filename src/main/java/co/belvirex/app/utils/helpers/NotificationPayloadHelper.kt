package co.belvirex.app.utils.helpers

import android.os.Bundle

/** Reads the destination a push notification's payload carries (product, variant, collection or the cart). */
class NotificationPayloadHelper(private val extras: Bundle) {
    val productId: String? get() = extras.getString("product_id") ?: extras.getString("productId")
    val variantId: String? get() = extras.getString("variant_id")
    val collectionRawId: String? get() = extras.getString("collection_id") ?: extras.getString("collectionId")
    val showCart: Boolean get() = extras.getString("show_cart")?.toBoolean() ?: extras.getBoolean("showCart")
}
