/*
 * Six constants, declared top, bottom, then below, with left before right in each pair.
 */
package com.belvirex.tracker.events

enum class ProductBadgePosition {
    top_left,
    top_right,
    bottom_left,
    bottom_right,
    below_left,
    below_right
}
