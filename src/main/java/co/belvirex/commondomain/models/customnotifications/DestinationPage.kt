package co.belvirex.commondomain.models.customnotifications

enum class DestinationPage(val pathName: String) {
    ACCOUNT("account"),
    CART("cart"),
    COLLECTION("COLLECTION"),
    DASHBOARD("dashboard"),
    ORDERS("orders"),
    PRODUCT("PRODUCT"),
    ROUTE("route"),
    WEB("web"),
    WISHLIST("wishlist")
}
