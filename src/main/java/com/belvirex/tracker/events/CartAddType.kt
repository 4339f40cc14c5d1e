/*
 * A single constant, cart_add, so values() has exactly one element.
 */
package com.belvirex.tracker.events

enum class CartAddType {
    cart_add
}
