/*
 * Five lowercase constants; name() returns each spelling as shown, in snake case.
 */
package com.belvirex.tracker.events

enum class CartUpdateType {
    product_added,
    product_removed,
    quantity_added,
    quantity_removed,
    variant_updated
}
