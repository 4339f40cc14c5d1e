/*
 * Turns an activity result into a true or false value for the authentication callback.
 */
package co.belvirex.app.cart.modules.cart

import android.app.Activity
import androidx.activity.result.ActivityResult
import kotlinx.coroutines.flow.FlowCollector

internal class CartFragmentOpenAuthenticationFlowClosure2<T>(
    private val callback: (Boolean) -> Unit
) : FlowCollector<ActivityResult> {
    override suspend fun emit(value: ActivityResult) {
        // Only RESULT_OK gives true; a canceled result or any other result code gives false.
        callback(value.resultCode == Activity.RESULT_OK)
    }
}
