/*
 * Eight lowercase constants, whose name() text is the snake-case spelling shown.
 */
package com.belvirex.tracker.events

enum class CartAddSource {
    blocks_page,
    cart_custom_block,
    cart_increase_quantity,
    collection_quick_add,
    dashboard_custom_block,
    hybrid_page,
    pdp,
    phoenix_page
}
