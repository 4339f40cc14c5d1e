/*
 * Five constants; WISHLIST_SELECTOR alone is upper case, so its name() text differs in case from
 * the rest.
 */
package com.belvirex.tracker.events

enum class WishlistSource {
    WISHLIST_SELECTOR,
    cart,
    collection,
    pdp,
    search_plp
}
