package co.belvirex.app.modules.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A view model whose screen shows a progress indicator while [loadingLiveData] is true. */
open class BaseViewModel : ViewModel() {

    val loadingLiveData = MutableLiveData<Boolean>()

    fun showLoading() = loadingLiveData.postValue(true)

    fun hideLoading() = loadingLiveData.postValue(false)
}
