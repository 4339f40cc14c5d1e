/*
 * One constant, abandoned_popup, so values() has a single element.
 */
package com.belvirex.tracker.events

enum class CheckoutSourceType {
    abandoned_popup
}
