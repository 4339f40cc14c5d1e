/*
 * Converts a Sailthru message into a Notification by copying its title, text and creation time and
 * reading the ids and image URL from its attributes.
 */
package co.belvirex.app.notifications.utils.extensions

import co.belvirex.app.notifications.model.Notification
import com.sailthru.mobile.sdk.model.Message

fun Message.asNotification(): Notification {
    return Notification(
        headline = title,
        message = text,
        productId = attributes["productId"] as String?,
        collectionId = attributes["collectionId"] as String?,
        variantId = attributes["variantId"] as String?,
        showCartOnClick = attributes["cart"] == "true",
        imageUrl = attributes["imageUrl"] as String?,
        createdAt = createdAt
    )
}
