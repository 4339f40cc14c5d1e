/*
 * Presents a bound SubscriptionDetailsActivity's isSubscriptionActiveObserver as a
 * Boolean-consuming function; the descriptor (Z)V records one boolean parameter and no result.
 */
package co.belvirex.app.subscriptions.modules.subscriptiondetails

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SubscriptionDetailsActivitySetupObserversClosure1x3(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        SubscriptionDetailsActivity::class.java,
        "isSubscriptionActiveObserver",
        "isSubscriptionActiveObserver(Z)V",
        0
    ),
    Function1<Boolean, Unit> {

    /**
     * Forwards true and false alike, with no filtering here.
     */
    override fun invoke(p: Boolean) {
        (receiver as SubscriptionDetailsActivity).isSubscriptionActiveObserver(p)
    }
}
