/*
 * One constant, navigation, so values() holds a single element.
 */
package com.belvirex.tracker.events

enum class WishlistHomeViewSource {
    navigation
}
