/*
 * Exposes subscriptionQuantityObserver of a bound SubscriptionDetailsActivity as a Function1<Int,
 * Unit>; the descriptor (I)V records one int parameter.
 */
package co.belvirex.app.subscriptions.modules.subscriptiondetails

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SubscriptionDetailsActivitySetupObserversClosure1x8(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        SubscriptionDetailsActivity::class.java,
        "subscriptionQuantityObserver",
        "subscriptionQuantityObserver(I)V",
        0
    ),
    Function1<Int, Unit> {

    /**
     * Any Int value, zero or negative included, is forwarded unchanged.
     */
    override fun invoke(p: Int) {
        (receiver as SubscriptionDetailsActivity).subscriptionQuantityObserver(p)
    }
}
