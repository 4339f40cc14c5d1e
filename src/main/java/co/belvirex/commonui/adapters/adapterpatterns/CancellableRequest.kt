/*
 * Declares a request whose pending work can be stopped through cancel.
 */
package co.belvirex.commonui.adapters.adapterpatterns

interface CancellableRequest {
    fun cancel()
}
