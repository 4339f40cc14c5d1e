/*
 * Supplies a SubscriptionDetailsViewModel on demand for a bound AppCompatActivity through a
 * Function0, with reference metadata pointing at getViewModel in the extensions file facade.
 */
package co.belvirex.app.subscriptions.modules.subscriptiondetails

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SubscriptionDetailsActivityViewModelClosure2(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        // file facade class of the getViewModel extension, not referable as a class from Kotlin
        Class.forName("co.belvirex.commonandroid.extensions.AppCompatActivityExtensionsKt"),
        "getViewModel",
        "getViewModel(Landroidx/appcompat/app/AppCompatActivity;)Landroidx/lifecycle/ViewModel;",
        1
    ),
    Function0<SubscriptionDetailsViewModel> {

    override fun invoke(): SubscriptionDetailsViewModel {
        // ViewModelProvider keys by class in the activity's ViewModelStore, so repeated calls on
        // one activity return the same instance until that store is cleared; a receiver that is
        // not an AppCompatActivity throws ClassCastException.
        return ViewModelProvider(receiver as AppCompatActivity).get(SubscriptionDetailsViewModel::class.java)
    }
}
