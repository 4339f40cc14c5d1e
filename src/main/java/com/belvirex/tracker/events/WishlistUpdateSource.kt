package com.belvirex.tracker.events

enum class WishlistUpdateSource {
    cart,
    collection,
    search_plp,
    custom_block
}
