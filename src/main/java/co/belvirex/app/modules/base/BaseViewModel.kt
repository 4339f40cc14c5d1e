/*
 * Base view model with a loading flag and a one-shot error message for its screen.
 */
package co.belvirex.app.modules.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belvirex.app.R
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.commondomain.utils.SingleLiveEvent

/** A view model whose screen shows a progress indicator while [loadingLiveData] is true. */
open class BaseViewModel : ViewModel() {

    val loadingLiveData = MutableLiveData<Boolean>()

    val showErrorLiveEvent = SingleLiveEvent<String>()

    /**
     * postValue works from any thread. Observers get the value later on the main thread, and quick
     * successive posts may deliver only the last one.
     */
    open fun showLoading() = loadingLiveData.postValue(true)

    open fun hideLoading() = loadingLiveData.postValue(false)

    /**
     * Posts the generic oops text as a one-shot error.
     */
    fun showGenericError() = showErrorLiveEvent.postValue(ResourceRepository.getString(R.string.error_oops))
}
