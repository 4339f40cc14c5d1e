package com.belvirex.tracker.events

enum class WishlistSource {
    WISHLIST_SELECTOR,
    cart,
    collection,
    search_plp
}
