/*
 * Eight lowercase constants in alphabetical order; name() returns each spelling as shown, in snake
 * case.
 */
package com.belvirex.tracker.events

enum class CustomBlockInteractionType {
    add_to_cart,
    collection_viewed,
    discount_applied,
    discounts_removed,
    product_viewed,
    remove_from_cart,
    update_cart_attributes,
    update_cart_note
}
