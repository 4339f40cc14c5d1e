/*
 * One constant, navigation, the same spelling as the only constant of WishlistHomeViewSource.
 */
package com.belvirex.tracker.events

enum class WishlistViewSource {
    navigation
}
