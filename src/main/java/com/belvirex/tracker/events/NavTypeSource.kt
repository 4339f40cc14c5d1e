/*
 * Two constants, side_nav and title_bar; name() returns them as spelled.
 */
package com.belvirex.tracker.events

enum class NavTypeSource {
    side_nav,
    title_bar
}
