/*
 * Bound no-argument function over SubscriptionDetailsActivity whose invoke calls
 * closeScreenObserver, so that step can be triggered through a plain Function0.
 */
package co.belvirex.app.subscriptions.modules.subscriptiondetails

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SubscriptionDetailsActivitySetupObserversClosure1x13(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        SubscriptionDetailsActivity::class.java,
        "closeScreenObserver",
        "closeScreenObserver()V",
        0
    ),
    Function0<Unit> {

    /**
     * Repeated calls are forwarded each time.
     */
    override fun invoke() {
        (receiver as SubscriptionDetailsActivity).closeScreenObserver()
    }
}
