/*
 * Forwards cancel() to a swappable inner request, and does nothing while none is set.
 */
package co.belvirex.app.utils.strategyPatterns

import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest

class CancellableRequestStrategy(
    var cancellableRequest: CancellableRequest? = null
) : CancellableRequest {

    override fun cancel() {
        cancellableRequest?.cancel()
    }
}
