/*
 * Makes a bound SubscriptionDetailsActivity callable as a String-taking function that hands each
 * String to addressObserver, matching the (Ljava/lang/String;)V descriptor.
 */
package co.belvirex.app.subscriptions.modules.subscriptiondetails

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SubscriptionDetailsActivitySetupObserversClosure1x5(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        SubscriptionDetailsActivity::class.java,
        "addressObserver",
        "addressObserver(Ljava/lang/String;)V",
        0
    ),
    Function1<String, Unit> {

    /**
     * The String goes through unchanged, empty values included.
     */
    override fun invoke(p: String) {
        (receiver as SubscriptionDetailsActivity).addressObserver(p)
    }
}
