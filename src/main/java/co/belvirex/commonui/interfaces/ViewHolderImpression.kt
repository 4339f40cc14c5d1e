/*
 * Contract for a view holder that can log an impression when asked.
 */
package co.belvirex.commonui.interfaces

interface ViewHolderImpression {
    fun logImpression()
}
