/*
 * Five lowercase constants; custom_block is declared last, so ordinal order is not alphabetical.
 */
package com.belvirex.tracker.events

enum class WishlistUpdateSource {
    cart,
    collection,
    pdp,
    search_plp,
    custom_block
}
