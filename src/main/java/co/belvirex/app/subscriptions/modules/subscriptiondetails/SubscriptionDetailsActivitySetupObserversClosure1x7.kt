/*
 * Wraps a bound SubscriptionDetailsActivity as a function over FrequencyDialogData, so each
 * FrequencyDialogData produced elsewhere reaches subscriptionFrequenciesObserver; the owner, name
 * and descriptor passed to FunctionReferenceImpl identify that target method.
 */
package co.belvirex.app.subscriptions.modules.subscriptiondetails

import co.belvirex.app.subscriptions.utils.pokos.FrequencyDialogData

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SubscriptionDetailsActivitySetupObserversClosure1x7(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        SubscriptionDetailsActivity::class.java,
        "subscriptionFrequenciesObserver",
        "subscriptionFrequenciesObserver(Lco/belvirex/app/subscriptions/utils/pokos/FrequencyDialogData;)V",
        0
    ),
    Function1<FrequencyDialogData, Unit> {

    /**
     * The argument is passed through as is; nothing is built or checked here.
     */
    override fun invoke(p: FrequencyDialogData) {
        (receiver as SubscriptionDetailsActivity).subscriptionFrequenciesObserver(p)
    }
}
