package co.belvirex.commondomain.interfaces

import androidx.lifecycle.LiveData
import co.belvirex.multiplatform.models.appconfig.AppConfig

interface AppConfigRepositoryInterface {
    val appConfigLiveData: LiveData<AppConfig?>
}
