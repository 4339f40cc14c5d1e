/*
 * Three lowercase constants; name() returns each spelling as shown.
 */
package com.belvirex.tracker.events

enum class StaticPosition {
    above_products,
    cart_header_trailing,
    cart_products_list_trailing
}
