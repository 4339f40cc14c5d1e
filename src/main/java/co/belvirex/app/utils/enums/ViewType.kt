package co.belvirex.app.utils.enums

/** Kinds of entries of the main menu. */
enum class ViewType {
    FRAGMENT,
    ACTIVITY_DESTINATION,
    WEBVIEW,
    COLLECTION,
    CART,
    WISH_LIST,
    REFERRAL,
    SMS_OPTIN
}
