/*
 * Exposes a bound SubscriptionDetailsActivity's showErrorObserver as a Function1 over
 * BelvirexError, so error values reach the activity through a plain function type.
 */
package co.belvirex.app.subscriptions.modules.subscriptiondetails

import co.belvirex.commonui.pokos.BelvirexError

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SubscriptionDetailsActivitySetupObserversClosure1x10(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        SubscriptionDetailsActivity::class.java,
        "showErrorObserver",
        "showErrorObserver(Lco/belvirex/commonui/pokos/BelvirexError;)V",
        0
    ),
    Function1<BelvirexError, Unit> {

    /**
     * Forwards the error unchanged and returns only Unit.
     */
    override fun invoke(p: BelvirexError) {
        (receiver as SubscriptionDetailsActivity).showErrorObserver(p)
    }
}
