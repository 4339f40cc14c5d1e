/*
 * Destination pages, each paired with its lowercase path name.
 */
package co.belvirex.commondomain.models.customnotifications

enum class DestinationPage(val pathName: String) {
    ACCOUNT("account"),
    CART("cart"),
    COLLECTION("collection"),
    DASHBOARD("dashboard"),
    ORDERS("orders"),
    PRODUCT("product"),
    ROUTE("route"),
    WEB("web"),
    WISHLIST("wishlist")
}
