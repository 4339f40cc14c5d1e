/*
 * Six lowercase constants; name() returns each exactly as spelled, in snake case.
 */
package com.belvirex.tracker.events

enum class AccountCreateSource {
    blocks_page,
    cart_sign_in,
    checkout_sign_in,
    favorites_page,
    hybrid_page,
    orders_page
}
