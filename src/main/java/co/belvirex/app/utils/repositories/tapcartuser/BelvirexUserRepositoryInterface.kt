/*
 * Identifies the current user, either suspending or through callbacks with a cancellable request.
 * It holds the auth token and an observable identified flag, and can clear or delete the user.
 */
package co.belvirex.app.utils.repositories.tapcartuser

import androidx.lifecycle.MutableLiveData
import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest

interface BelvirexUserRepositoryInterface {
    val isUserIdentifiedLiveData: MutableLiveData<Boolean>
    var authToken: String?
    suspend fun identifyUser(): String?
    fun identifyUser(success: ((String) -> Unit)?, failure: ((Throwable) -> Unit)?): CancellableRequest
    fun clear()
    suspend fun deleteUser()
}
