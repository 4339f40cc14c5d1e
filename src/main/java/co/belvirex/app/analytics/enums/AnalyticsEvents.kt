/*
 * Each event carries the readable title that managers send as the event's name;
 * IterableAnalyticsManager sends it as eventName.
 */
package co.belvirex.app.analytics.enums

/** Events the app sends to the analytics managers, with the title they are logged under. */
enum class AnalyticsEvents(val title: String) {
    ADDED_PAYMENT_INFO("Added Payment Info"),
    ADDED_TO_CART("Added To Cart"),
    AUTOMATIC_DISCOUNT_APPLIED("Automatic Discount Applied"),
    /**
     * Changing a title changes the event name that analytics services receive, so earlier and
     * later events would no longer group together.
     */
    CHECKOUT_CREATED("Checkout Created"),
    /**
     * A separate event from CHECKOUT_CREATED, logged under its own title.
     */
    CHECKOUT_CREATED_V2("Checkout Created V2"),
    COLLECTION_VIEWED("Collection Viewed"),
    CREATE_ACCOUNT("Create Account"),
    DISCOUNT_APPLIED("Discount Applied"),
    FAVORITED_ITEM("Favorited Item"),
    LOGGED_IN("Logged In"),
    LOGGED_OUT("Logged Out"),
    OPENED_CART("Opened Cart"),
    PRODUCT_OUT_OF_STOCK("Product Out Of Stock"),
    PRODUCT_SEARCH("Product Search"),
    PRODUCT_VIEWED("Product Viewed"),
    PURCHASE_COMPLETED("Purchase Completed"),
    REMOVE_FROM_CART("Remove From Cart")
}
