/*
 * Declares no constants, so values() is empty and no instance can exist.
 */
package com.belvirex.tracker.events

enum class NavigationType
