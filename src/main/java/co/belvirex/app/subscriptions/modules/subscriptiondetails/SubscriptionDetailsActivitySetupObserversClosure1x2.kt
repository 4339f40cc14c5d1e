/*
 * Binds a SubscriptionDetailsActivity so it can be used as a Function1<Subscription, Unit>; each
 * Subscription passed to invoke goes to subscriptionObserver on that activity.
 */
package co.belvirex.app.subscriptions.modules.subscriptiondetails

import co.belvirex.app.models.recharge.Subscription

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SubscriptionDetailsActivitySetupObserversClosure1x2(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        SubscriptionDetailsActivity::class.java,
        "subscriptionObserver",
        "subscriptionObserver(Lco/belvirex/app/models/recharge/Subscription;)V",
        0
    ),
    Function1<Subscription, Unit> {

    /**
     * Only the receiver is cast, not the argument, so a wrong receiver type fails when the
     * function is first invoked, not when it is built.
     */
    override fun invoke(p: Subscription) {
        (receiver as SubscriptionDetailsActivity).subscriptionObserver(p)
    }
}
