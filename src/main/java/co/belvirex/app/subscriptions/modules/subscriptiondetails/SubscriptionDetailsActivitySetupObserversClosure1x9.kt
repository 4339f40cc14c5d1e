/*
 * Binds a SubscriptionDetailsActivity as a function taking a ConfirmationDialogType and forwards
 * each value to confirmationObserver; the descriptor string names the same enum type as the
 * Function1 parameter.
 */
package co.belvirex.app.subscriptions.modules.subscriptiondetails

import co.belvirex.app.subscriptions.utils.enums.ConfirmationDialogType

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SubscriptionDetailsActivitySetupObserversClosure1x9(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        SubscriptionDetailsActivity::class.java,
        "confirmationObserver",
        "confirmationObserver(Lco/belvirex/app/subscriptions/utils/enums/ConfirmationDialogType;)V",
        0
    ),
    Function1<ConfirmationDialogType, Unit> {

    /**
     * No branching on the enum value happens here, so every constant goes to the activity.
     */
    override fun invoke(p: ConfirmationDialogType) {
        (receiver as SubscriptionDetailsActivity).confirmationObserver(p)
    }
}
