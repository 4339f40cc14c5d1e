/*
 * Six lowercase constants; name() returns each as spelled, in snake case.
 */
package com.belvirex.tracker.events

enum class CustomBlockLocation {
    blocks_page,
    cart,
    home,
    hybrid_page,
    pdp,
    phoenix_page
}
