/*
 * Pair of argument-free attach and detach callbacks.
 */
package co.belvirex.commonui.listeners

interface AttachedToWindowListener {
    fun attach()
    fun detach()
}
