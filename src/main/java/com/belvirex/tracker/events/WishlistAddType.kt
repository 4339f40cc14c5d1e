package com.belvirex.tracker.events

enum class WishlistAddType {
    cart,
    collection,
    text_search
}
