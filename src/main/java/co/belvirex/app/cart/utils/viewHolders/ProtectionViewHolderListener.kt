/*
 * Callbacks a protection toggle row uses to report learn-more taps and switch changes.
 */
package co.belvirex.app.cart.utils.viewHolders

interface ProtectionViewHolderListener {

    fun onLearnMoreClick()

    fun toggleOrderProtection(isActive: Boolean)
}
