/*
 * Publishes the onboarding background image URL, read once from the configuration's theme options
 * at construction, to observers through LiveData.
 */
package co.belvirex.app.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface

class OnboardingViewModel(belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration) :
    ViewModel() {

    val bgImgUrlLiveData = MutableLiveData<String?>()

    init {
        // Posts null when settings or theme options are absent; postValue delivers asynchronously
        // on the main thread, so the value may not be set immediately after construction.
        bgImgUrlLiveData.postValue(belvirexConfiguration.settings?.themeOptions?.onboardingBgImgUrl)
    }

}
