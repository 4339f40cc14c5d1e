/*
 * Exposes the app configuration as nullable LiveData and the home screen's UI state as a Flow.
 */
package co.belvirex.commondomain.interfaces

import androidx.lifecycle.LiveData
import co.belvirex.commonuicompose.state.HomeUIState
import co.belvirex.multiplatform.models.appconfig.AppConfig
import kotlinx.coroutines.flow.Flow

interface AppConfigRepositoryInterface {
    val appConfigLiveData: LiveData<AppConfig?>
    val homeUIStateFlow: Flow<HomeUIState>
}
