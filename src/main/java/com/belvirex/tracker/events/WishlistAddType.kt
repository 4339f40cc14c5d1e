package com.belvirex.tracker.events

enum class WishlistAddType {
    cart,
    collection,
    pdp,
    text_search
}
