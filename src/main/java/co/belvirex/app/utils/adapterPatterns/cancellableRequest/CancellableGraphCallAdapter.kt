/*
 * Wraps a Shopify GraphCall as a CancellableRequest; cancel passes straight through to the wrapped
 * call.
 */
package co.belvirex.app.utils.adapterPatterns.cancellableRequest

import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest
import com.shopify.buy3.GraphCall
import com.shopify.graphql.support.AbstractResponse

class CancellableGraphCallAdapter<T : AbstractResponse<T>>(private val graphCall: GraphCall<T>) : CancellableRequest {
    override fun cancel() = graphCall.cancel()
}
