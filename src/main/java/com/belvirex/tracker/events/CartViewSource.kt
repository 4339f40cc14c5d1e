/*
 * Four lowercase constants; name() yields each as spelled, in snake case.
 */
package com.belvirex.tracker.events

enum class CartViewSource {
    abandoned_popup,
    automatic,
    icon,
    push_notification_direct
}
