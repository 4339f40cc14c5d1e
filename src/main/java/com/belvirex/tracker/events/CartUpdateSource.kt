/*
 * Ten lowercase constants; name() gives the snake-case text, and ordinal follows the declaration
 * order.
 */
package com.belvirex.tracker.events

enum class CartUpdateSource {
    blocks_page,
    cart_decrease_quantity,
    cart_increase_quantity,
    cart_quick_update,
    collection_quick_add,
    custom_block_remove,
    delete,
    hybrid_page,
    pdp,
    phoenix_page
}
