/*
 * Gives wishlist view models one shared way to turn a failed wishlist update into a user-facing
 * message. The message is posted once through a single-shot event. Subclasses call
 * sendUpdateWishlistErrorEvent from their failure paths.
 */
package co.belvirex.app.modules.base

import co.belvirex.app.R
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.commondomain.utils.SingleLiveEvent

open class BaseWishlistViewModel(
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository
) : BaseViewModel() {

    val updateWishlistErrorLiveEvent = SingleLiveEvent<String>()
    
    protected fun sendUpdateWishlistErrorEvent(throwable: Throwable?) {
        // postValue lets this be called from a background thread, and the value reaches observers
        // on the main thread.
        updateWishlistErrorLiveEvent.postValue(getWishlistError(throwable))
    }

    /**
     * A UserException's string resource id is used first, then its own message; any other
     * throwable, a null, or a UserException with neither falls back to the generic wishlist error
     * string.
     */
    protected fun getWishlistError(throwable: Throwable?): String {
        if (throwable is UserException) {
            val messageRes = throwable.errorMessageResId
            val message = if (messageRes != null) {
                resourceRepository.getString(messageRes)
            } else {
                throwable.message
            }
            message?.let { return it }
        }
        return resourceRepository.getString(R.string.common_update_wish_list_error_dialog_message)
    }
}
