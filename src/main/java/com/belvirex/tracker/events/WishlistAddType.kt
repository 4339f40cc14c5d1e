/*
 * Five lowercase constants in alphabetical order; name() returns each as spelled.
 */
package com.belvirex.tracker.events

enum class WishlistAddType {
    cart,
    collection,
    custom_block,
    pdp,
    text_search
}
